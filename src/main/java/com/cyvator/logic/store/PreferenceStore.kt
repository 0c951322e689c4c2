/*
 * Keeps the signed-in session, per-user objects and device flags in one SharedPreferences file.
 * Plain flags and strings use the typed getters and setters directly. Objects, lists and maps go
 * through read and write, which store them as JSON strings with ApiClient.gson and remove the key
 * when given null. Every setter uses apply, so the write to disk happens in the background while
 * reads from this instance see the new value at once. clearSession drops the per-user keys in a
 * single edit and leaves the device flags alone.
 */
package com.cyvator.logic.store

import android.content.Context
import android.content.SharedPreferences
import com.cyvator.api.ApiClient
import com.cyvator.api.Session
import com.cyvator.api.entities.Studio
import com.cyvator.core.cache.UserProfileEntity
import com.google.gson.reflect.TypeToken

/** The brand the video part shows. */
data class BrandEntity(val brandName: String, val xid: String)

/**
 * The session, its token and the app's flags, kept in SharedPreferences; objects are stored as
 * JSON with the backend's Gson.
 */
class PreferenceStore(private val prefs: SharedPreferences) {

    /**
     * Opens the private file "cyvator". The primary constructor accepts any SharedPreferences.
     */
    constructor(context: Context) : this(context.getSharedPreferences("cyvator", Context.MODE_PRIVATE))

    /**
     * Null when nothing is stored. Assigning null removes the key through write.
     */
    var session: Session?
        get() = read("session", Session::class.java)
        set(value) = write("session", value)

    /** Studio tokens of earlier sign-ins, keyed "userId/studioId". */
    var studioTokens: Map<String, String>
        get() = read("studio_tokens", object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
        set(value) = write("studio_tokens", value)

    var isGuest: Boolean
        get() = prefs.getBoolean("guest", false)
        set(value) = prefs.edit().putBoolean("guest", value).apply()

    var isOnboardingCompleted: Boolean
        get() = prefs.getBoolean("onboarding_completed", false)
        set(value) = prefs.edit().putBoolean("onboarding_completed", value).apply()

    /**
     * -1 means that no milestone has been stored yet.
     */
    var lastSeenMilestone: Int
        get() = prefs.getInt("last_seen_milestone", -1)
        set(value) = prefs.edit().putInt("last_seen_milestone", value).apply()

    /**
     * A missing key yields an empty set, not null. The set returned by getStringSet must not be
     * changed in place, so assign a new set to update it.
     */
    var shownMilestones: Set<String>
        get() = prefs.getStringSet("shown_milestones", null).orEmpty()
        set(value) = prefs.edit().putStringSet("shown_milestones", value).apply()

    var forceRefresh: Boolean
        get() = prefs.getBoolean("force_refresh", false)
        set(value) = prefs.edit().putBoolean("force_refresh", value).apply()

    /**
     * Defaults to true, unlike the other flags, so activity features show until something turns
     * them off.
     */
    var shouldShowActivityFeatures: Boolean
        get() = prefs.getBoolean("show_activity_features", true)
        set(value) = prefs.edit().putBoolean("show_activity_features", value).apply()

    /**
     * A missing key gives an empty list. Assigning an empty list stores a JSON empty array rather
     * than removing the key.
     */
    var filterStudioIds: List<String>
        get() = read("filter_studio_ids", object : TypeToken<List<String>>() {}.type) ?: emptyList()
        set(value) = write("filter_studio_ids", value)

    /**
     * putString with null removes the key, so assigning null clears the name.
     */
    var filterName: String?
        get() = prefs.getString("filter_name", null)
        set(value) = prefs.edit().putString("filter_name", value).apply()

    var selectedStudio: Studio?
        get() = read("selected_studio", Studio::class.java)
        set(value) = write("selected_studio", value)

    var homeStudio: Studio?
        get() = read("home_studio", Studio::class.java)
        set(value) = write("home_studio", value)

    var profile: UserProfileEntity?
        get() = read("profile", UserProfileEntity::class.java)
        set(value) = write("profile", value)

    /**
     * brand_entity is not among the keys clearSession removes, so the brand survives sign-out.
     */
    fun getBrandEntity(): BrandEntity? = read("brand_entity", BrandEntity::class.java)

    fun setBrandEntity(entity: BrandEntity?) = write("brand_entity", entity)

    /** Forgets the signed-in user; device flags (onboarding, milestones seen) stay. */
    fun clearSession() {
        // Removes seven user keys and applies once. studio_tokens, brand_entity, force_refresh and
        // show_activity_features stay along with the flags named above.
        prefs.edit()
            .remove("session").remove("guest").remove("selected_studio").remove("home_studio")
            .remove("profile").remove("filter_studio_ids").remove("filter_name")
            .apply()
    }

    /**
     * Returns null when the key is missing. Otherwise Gson parses the string into type, which is
     * either a Class or a TypeToken type for generic collections.
     */
    private fun <T> read(key: String, type: java.lang.reflect.Type): T? =
        prefs.getString(key, null)?.let { ApiClient.gson.fromJson<T>(it, type) }

    private fun write(key: String, value: Any?) {
        prefs.edit().apply {
            // Null removes the key, so a later read returns null from the missing key.
            if (value == null) remove(key) else putString(key, ApiClient.gson.toJson(value))
        }.apply()
    }
}
