/*
 * Forwards three suspend calls to RadioApi unchanged; Repository calls them through
 * Singleton.apiClient and checks each returned response.
 */
package com.dorrelix.android_my_ghana_radios.repository

import com.dorrelix.android_my_ghana_radios.api.RadioApi

class ApiClient(val radioApi: RadioApi) {

        suspend fun getRadioList() = radioApi.getRadiolist()

        suspend fun getSuggestionRadioStation() = radioApi.getSuggestionStation()
        suspend fun getLocationStation() = radioApi.getLocationlist()


    }
