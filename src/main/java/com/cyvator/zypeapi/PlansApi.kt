/*
 * Declares Retrofit calls for listing plans and for posting a Google Play purchase receipt for
 * validation; each call carries an auth string as a request tag.
 */
package com.cyvator.zypeapi

import com.cyvator.zypeapi.entities.ZypePage
import com.cyvator.zypeapi.entities.ZypePlan
import com.cyvator.zypeapi.entities.ZypeSubValidationRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Tag

@JvmSuppressWildcards
interface PlansApi {

    // The auth tag tells the HTTP client which authentication to apply to the request
    @GET("plans")
    fun getPlans(
        @QueryMap query: Map<String, Any>,
        @Tag auth: String = "app_auth"
    ): Single<ZypePage<ZypePlan>>

    /**
     * The absolute URL makes Retrofit bypass the configured base URL, and the default tag picks
     * the "no_auth" option for this request.
     */
    @POST("https://mkt.zype.com/v1/googleplay")
    fun submitPurchaseReceipt(
        @Body validationRequest: ZypeSubValidationRequest,
        @Tag auth: String = "no_auth"
    ): Completable
}
