package com.cyvator.logic.service

import com.cyvator.api.BrandApi
import com.cyvator.api.Favorite
import com.cyvator.api.UserApi
import com.cyvator.api.entities.response.BrandPackage
import com.cyvator.api.meta.Brand
import com.cyvator.logic.store.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Single

/** The app's brand and what depends on it, and the favourite instructors and classes. */
class BrandService(
    private val brandApi: BrandApi,
    private val userApi: UserApi,
    private val store: PreferenceStore
) {

    /** The brand the video part switched to, else the app's own. */
    fun currentBrand(): Brand =
        store.getBrandEntity()?.let { entity -> Brand.values().firstOrNull { it.id == entity.xid } } ?: Brand.ROW_HOUSE

    /** The brands of the signed-in user's account. */
    fun getBrands(): List<Brand> =
        store.session?.brands.orEmpty().mapNotNull { id -> Brand.values().firstOrNull { it.id == id } }

    fun isStreakEnabled(): Boolean = currentBrand() in STREAK_BRANDS

    fun isIntroOfferRepeatable(): Boolean = currentBrand() in REPEATABLE_INTRO_BRANDS

    fun getBrandPackages(studioId: String): Single<List<BrandPackage>> = brandApi.getBrandPackages(studioId)

    /** The ids of every favourite: instructors, class categories, studios and classes. */
    fun getAllFavorites(): Single<List<String>> = userApi.getFavorites().map { list -> list.map { it.id } }

    fun isItemFavorite(id: String): Single<Boolean> = getAllFavorites().map { it.contains(id) }

    /** Adds the instructor to the favourites, or removes them when [deleteFavorite]. */
    fun toggleInstructorFavorite(profileId: String, instructorName: String, deleteFavorite: Boolean): Completable =
        if (deleteFavorite) userApi.removeFavorite(INSTRUCTOR, profileId)
        else userApi.addFavorite(Favorite(profileId, instructorName, INSTRUCTOR))

    private companion object {
        const val INSTRUCTOR = "INSTRUCTOR"
        val STREAK_BRANDS = setOf(Brand.ROW_HOUSE, Brand.CYCLE_BAR, Brand.STRIDE)
        val REPEATABLE_INTRO_BRANDS = setOf(Brand.STRETCHLAB)
    }
}
