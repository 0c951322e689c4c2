package com.cyvator.zypeapi

import com.cyvator.zypeapi.entities.ZypePage
import com.cyvator.zypeapi.entities.ZypePlaylist
import com.cyvator.zypeapi.entities.ZypeVideo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface PlaylistsApi {

    /** Paging and filter keys ("tab", "parent_id") go in the query map. */
    @GET("playlists")
    fun getPlaylists(@QueryMap query: Map<String, Any>): Single<ZypePage<ZypePlaylist>>

    /** The playlist's videos, a page at a time; "tags" (comma-separated) keeps those having every tag. */
    @GET("playlists/{id}/videos")
    fun getPlaylistVideos(@Path("id") id: String, @QueryMap query: Map<String, Any>): Single<ZypePage<ZypeVideo>>
}
