/*
 * Shows how many favourites each emitted list holds by writing its size into the dashboard's
 * favTxt, so a list of three entries displays "3".
 */
package com.dorrelix.android_my_ghana_radios.fragments

import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import kotlinx.coroutines.flow.FlowCollector

class FavCountCollector(val fg: DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val data = value as List<MainRadioListData>
        fg.bind.favTxt.text = data.size.toString()
    }
}
