package com.cyvator.api

import com.cyvator.api.entities.response.BrandPackage
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface BrandApi {

    /** The packages of the studio's brand on sale at that studio. */
    @GET("studios/{studioId}/brand-packages")
    fun getBrandPackages(@Path("studioId") studioId: String): Single<List<BrandPackage>>
}
