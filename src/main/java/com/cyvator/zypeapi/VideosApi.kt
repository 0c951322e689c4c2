/*
 * Retrofit interface that fetches one video by id inside the API's response envelope, as an RxJava
 * Single.
 */
package com.cyvator.zypeapi

import com.cyvator.zypeapi.entities.ZypeResponse
import com.cyvator.zypeapi.entities.ZypeVideo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface VideosApi {

    @GET("videos/{id}")
    fun getVideo(@Path("id") id: String): Single<ZypeResponse<ZypeVideo>>
}
