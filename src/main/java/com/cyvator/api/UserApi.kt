/*
 * Declares the Retrofit endpoints for the signed-in user's own data under the "me/" paths:
 * profile, payment sources, favourites, goals, milestones, performance and the health-check
 * waiver. Reads and updates return RxJava Single values that emit the decoded body. Adding and
 * removing a favourite return Completable, which only signals success or failure. The small data
 * classes beside the interface are the bodies these calls send or receive.
 */
package com.cyvator.api

import com.cyvator.api.entities.payment.PaymentSourceResponse
import com.cyvator.api.entities.request.PaymentSourceRequest
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.cache.UserProfileEntity
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.home.entities.PerformanceActivity
import com.cyvator.core.home.entities.PerformanceHistory
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** A favourite of the user: an instructor, a class category or a studio ([type]). */
data class Favorite(val id: String = "", val name: String = "", val type: String = "")

data class GoalUpdate(val target: Int)

/**
 * healthCheckFailed stays null when the response leaves it out, so callers must tell null apart
 * from false.
 */
data class HealthCheckResult(val healthCheckFailed: Boolean? = null)

/**
 * The result comes wrapped in a data object, which defaults to an empty HealthCheckResult.
 */
data class HealthCheckWaiverResponse(val data: HealthCheckResult = HealthCheckResult())

interface UserApi {

    @GET("me/profile")
    fun getProfile(): Single<UserProfileEntity>

    @PUT("me/profile")
    fun updateProfile(@Body profile: UserProfileEntity): Single<UserProfileEntity>

    @GET("me/payment-sources")
    fun getPaymentSources(): Single<PaymentSourceResponse>

    @PUT("me/payment-sources")
    fun updatePaymentSource(@Body request: PaymentSourceRequest): Single<PaymentSourceResponse>

    /** [type] is INSTRUCTOR, CLASS_CATEGORY, STUDIO or CLASS; without it every favourite. */
    @GET("me/favorites")
    fun getFavorites(@Query("type") type: String? = null): Single<List<Favorite>>

    @POST("me/favorites")
    fun addFavorite(@Body favorite: Favorite): Completable

    /**
     * Both type and id go into the path, so a favourite is removed with the same type and id that
     * getFavorites returned for it.
     */
    @DELETE("me/favorites/{type}/{id}")
    fun removeFavorite(@Path("type") type: String, @Path("id") id: String): Completable

    @GET("me/goals")
    fun getGoals(): Single<List<UserGoal>>

    /**
     * Only the new target is sent; the server answers with the whole updated goal.
     */
    @PUT("me/goals/{id}")
    fun updateGoal(@Path("id") id: String, @Body update: GoalUpdate): Single<UserGoal>

    @GET("me/milestones")
    fun getMilestones(): Single<List<Milestone>>

    @GET("me/performance/activity")
    fun getPerformanceActivity(): Single<PerformanceActivity>

    @GET("me/performance/history")
    fun getPerformanceHistory(): Single<PerformanceHistory>

    /**
     * A POST with no body; the answer says whether the health check failed.
     */
    @POST("me/health-check-waiver")
    fun acceptHealthCheckWaiver(): Single<HealthCheckWaiverResponse>
}
