/*
 * Retrofit endpoints, relative to the client's base URL: the three list calls suspend and return
 * the whole Response, so callers read the status and body themselves, while the version call
 * returns a Call the caller runs.
 */
package com.dorrelix.android_my_ghana_radios.api

import com.dorrelix.android_my_ghana_radios.entities.LocationList
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.model.AppVersion
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET

interface RadioApi {

    @GET("stations")
    suspend fun getRadiolist(): Response<List<MainRadioListData>>

    @GET("suggestions")
    suspend fun getSuggestionStation(): Response<List<MainRadioListData>>

    @GET("locations")
    suspend fun getLocationlist(): Response<List<LocationList>>

    @GET("version")
    fun getAppVersion(): Call<List<AppVersion>>
}
