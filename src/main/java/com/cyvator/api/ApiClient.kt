/*
 * Builds the Retrofit instance that every backend interface is created from. Each call passes
 * through two OkHttp interceptors in order. The first sends requests for any other host to this
 * base URL. The second adds the session's bearer token, so redirected calls get the token too.
 * Responses are parsed by the shared gson, which reads and writes Joda dates as ISO-8601 strings.
 * Calls can return RxJava 2 types.
 */
package com.cyvator.api

import android.content.Context
import com.cyvator.logic.store.PreferenceStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.therowhouse.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.LocalDate
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the backend's Retrofit: JSON through [gson], Rx return types, and the session's token
 * as "Authorization: Bearer <token>" on every call made while signed in.
 */
class ApiClient(baseUrl: String, private val store: PreferenceStore) {

    /**
     * This constructor takes the base URL from the backend_url resource.
     */
    constructor(context: Context, store: PreferenceStore) : this(context.getString(R.string.backend_url), store)

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder()
            // Absolute URLs of other hosts (the platform's receipt check) go to the same service under this
            // base URL: https://host/v1/googleplay -> <baseUrl>googleplay.
            .addInterceptor { chain ->
                val request = chain.request()
                // Requests for the base host and port pass through unchanged. For any other host,
                // only the last path segment is kept, and the original host, the earlier segments
                // and any query string are dropped.
                val base = baseUrl.toHttpUrl()
                chain.proceed(
                    if (request.url.host == base.host && request.url.port == base.port) request
                    else request.newBuilder().url(base.resolve(request.url.pathSegments.last())!!).build()
                )
            }
            .addInterceptor { chain ->
                val token = store.session?.token
                val request = chain.request()
                chain.proceed(
                    if (token.isNullOrEmpty() || request.header("Authorization") != null) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(api: Class<T>): T = retrofit.create(api)

    companion object {
        /** Dates travel as ISO-8601 strings. */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, isoAdapter(DateTime::parse))
            .registerTypeAdapter(LocalDate::class.java, isoAdapter(LocalDate::parse))
            .create()

        // DateTime and LocalDate print ISO-8601 from toString. nullSafe makes a JSON null read as
        // null and lets a null value be written as null, without calling parse or toString.
        private fun <T : Any> isoAdapter(parse: (String) -> T) = object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                out.value(value.toString())
            }

            override fun read(input: JsonReader): T = parse(input.nextString())
        }.nullSafe()
    }
}
