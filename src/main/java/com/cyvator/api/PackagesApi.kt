package com.cyvator.api

import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.billing.PackageResponse
import com.cyvator.api.entities.response.PurchasesResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** An offer and the package it sells, when the package still exists. */
data class OfferResponse(val offer: Offer, val pkg: Package? = null)

data class PurchaseRequest(val planId: String, val promoCode: String)

interface PackagesApi {

    @GET("studios/{studioId}/packages")
    fun getPackages(
        @Path("studioId") studioId: String,
        @Query("scheduleEntryId") scheduleEntryId: String?,
        @Query("durationId") durationId: String?
    ): Single<List<Package>>

    /** The same list for visitors of a studio that is not their home studio; needs no session. */
    @GET("public/studios/{studioId}/packages")
    fun getPublicPackages(
        @Path("studioId") studioId: String,
        @Query("scheduleEntryId") scheduleEntryId: String?,
        @Query("durationId") durationId: String?
    ): Single<List<Package>>

    /** With a promo code the pricing carries its discount; an unknown code is a 400. */
    @GET("studios/{studioId}/packages/{packageId}")
    fun getPackage(
        @Path("studioId") studioId: String,
        @Path("packageId") packageId: String,
        @Query("promoCode") promoCode: String? = null
    ): Single<PackageResponse>

    @GET("accounts/{accountId}/offers")
    fun getOffers(@Path("accountId") accountId: String): Single<List<OfferResponse>>

    @GET("me/purchases")
    fun getPurchases(): Single<PurchasesResponse>

    @POST("packages/{packageId}/purchases")
    fun purchase(@Path("packageId") packageId: String, @Body request: PurchaseRequest): Completable
}
