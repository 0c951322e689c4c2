/*
 * Declares the Retrofit endpoints for reading categories: a page of them filtered by query
 * parameters, or a single category by id, wrapped in a response envelope.
 */
package com.cyvator.zypeapi

import com.cyvator.zypeapi.entities.ZypeCategory
import com.cyvator.zypeapi.entities.ZypePage
import com.cyvator.zypeapi.entities.ZypeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface CategoriesApi {

    @GET("categories")
    fun getCategories(@QueryMap query: Map<String, Any?>): Single<ZypePage<ZypeCategory>>

    @GET("categories/{id}")
    fun getCategory(@Path("id") id: String): Single<ZypeResponse<ZypeCategory>>
}
