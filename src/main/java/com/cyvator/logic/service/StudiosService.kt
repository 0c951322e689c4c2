package com.cyvator.logic.service

import com.cyvator.api.Favorite
import com.cyvator.api.FavoriteSeat
import com.cyvator.api.StudiosApi
import com.cyvator.api.UserApi
import com.cyvator.api.WaiverResponse
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.Instructor
import com.cyvator.api.entities.response.LocationsResponse
import com.cyvator.core.cache.StudioFilterEntity
import com.cyvator.core.entities.LatLng
import com.cyvator.logic.store.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Single

/** Studios, their instructors and waivers, and the user's favourite studios. */
class StudiosService(
    private val studiosApi: StudiosApi,
    private val userApi: UserApi,
    private val store: PreferenceStore
) {

    /** The studios of a user, found by user id or by email address. */
    fun getUserStudios(user: String): Single<LocationsResponse> = studiosApi.getUserStudios(user)

    /** Studios nearest to [location] first, or in the backend's order without one. */
    fun getStudios(location: LatLng?): Single<LocationsResponse> =
        studiosApi.getStudios(location?.latitude, location?.longitude)

    fun getAllStudios(location: LatLng): Single<LocationsResponse> = getStudios(location)

    fun getStudio(id: String): Single<Studio> = studiosApi.getStudio(id)

    fun getInstructors(studioId: String): Single<List<Instructor>> = studiosApi.getInstructors(studioId)

    fun getWaiver(studioId: String): Single<WaiverResponse> = studiosApi.getWaiver(studioId)

    /** Whether the signed-in user is registered at the studio. */
    fun checkRegistration(studioId: String): Single<Boolean> =
        studiosApi.checkRegistration(studioId).map { it.registered }

    fun getUserFilters(): Single<List<StudioFilterEntity>> = studiosApi.getUserFilters()

    fun setSelectedStudio(studio: Studio) {
        store.selectedStudio = studio
    }

    fun favoriteSelectedSpot(studioId: String, roomId: String, seatId: String): Completable =
        studiosApi.favoriteSeat(studioId, roomId, FavoriteSeat(seatId))

    fun getFavoriteIds(): Single<List<String>> = userApi.getFavorites(STUDIO).map { list -> list.map { it.id } }

    fun isStudioFavorite(studioId: String): Single<Boolean> = getFavoriteIds().map { it.contains(studioId) }

    /** Adds the studio to the favourites, or removes it when [deleteFavorite]. */
    fun toggleStudioFavorite(studioId: String, studioName: String, deleteFavorite: Boolean): Completable =
        if (deleteFavorite) userApi.removeFavorite(STUDIO, studioId)
        else userApi.addFavorite(Favorite(studioId, studioName, STUDIO))

    fun removeStudioFavorites(studioIds: List<String>): Completable =
        Completable.concat(studioIds.map { userApi.removeFavorite(STUDIO, it) })

    private companion object {
        const val STUDIO = "STUDIO"
    }
}
