/*
 * Declares the Retrofit endpoints for reading one consumer's record and for listing, adding and
 * removing that consumer's video favorites, all addressed by the consumer id.
 */
package com.cyvator.zypeapi

import com.cyvator.zypeapi.entities.ZypeConsumer
import com.cyvator.zypeapi.entities.ZypeFavorite
import com.cyvator.zypeapi.entities.ZypePage
import com.cyvator.zypeapi.entities.ZypeResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface ConsumersApi {

    @GET("consumers/{consumer_id}")
    fun getConsumer(@Path("consumer_id") id: String): Single<ZypeResponse<ZypeConsumer>>

    @GET("consumers/{consumer_id}/video_favorites")
    fun getBookmarks(
        @Path("consumer_id") id: String,
        @QueryMap query: Map<String, Any>
    ): Single<ZypePage<ZypeFavorite>>

    /**
     * The video id is sent as a query parameter rather than in a request body.
     */
    @POST("consumers/{consumer_id}/video_favorites")
    fun bookmarkVideo(
        @Path("consumer_id") consumerId: String,
        @Query("video_id") videoId: String
    ): Single<ZypeResponse<ZypeFavorite>>

    /**
     * Takes the favorite's own id, not the video id; as a Completable it ignores any response body
     * and only signals success or an error.
     */
    @DELETE("consumers/{consumer_id}/video_favorites/{bookmark_id}")
    fun removeBookmarkedVideo(
        @Path("consumer_id") consumerId: String,
        @Path("bookmark_id") bookmarkId: String
    ): Completable
}
