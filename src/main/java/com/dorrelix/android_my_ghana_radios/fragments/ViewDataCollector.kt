/*
 * Keeps the latest emitted favourites list in the fragment's data, and each emission overwrites
 * the previous reference.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import kotlinx.coroutines.flow.FlowCollector

class ViewDataCollector(val fg:DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fg.data = value  as MutableList<FavRadioListData>
    }
}
