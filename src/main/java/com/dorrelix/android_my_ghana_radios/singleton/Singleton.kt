/*
 * Builds one Retrofit instance lazily from the configured base address and exposes the radio API,
 * plus an ApiClient, over it.
 */
package com.dorrelix.android_my_ghana_radios.singleton

import com.dorrelix.android_my_ghana_radios.api.RadioApi
import com.dorrelix.android_my_ghana_radios.repository.ApiClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Singleton {

    /**
     * The radio API's address, set with the radio.api.url property; by default the API server on
     * this machine.
     */
    private val baseUrl: String = System.getProperty("radio.api.url", "http://localhost:8099/")

    /**
     * Retrofit requires the base address to end with a slash, as the default does; Gson converts
     * the response bodies.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val apiClient: ApiClient by lazy { ApiClient(getRetrofitApi()) }

    /**
     * Each call creates a new API proxy; apiClient keeps the one it received on first use.
     */
    fun getRetrofitApi(): RadioApi = retrofit.create(RadioApi::class.java)
}
