package com.cyvator.zypeapi

import com.cyvator.api.entities.VodSubscriptionsPlan
import com.cyvator.zypeapi.entities.ZypePage
import com.cyvator.zypeapi.entities.ZypePlayer
import com.cyvator.zypeapi.entities.ZypeResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** What a consumer may play (their subscriptions) and where a video's stream is (its player). */
interface PlaybackApi {

    @GET("subscriptions")
    fun getSubscriptions(@Query("consumer_id") consumerId: String): Single<ZypePage<VodSubscriptionsPlan>>

    @GET("videos/{id}/player")
    fun getPlayer(@Path("id") videoId: String): Single<Response<ZypeResponse<ZypePlayer>>>
}
