/*
 * Replaces the fragment's data with each emitted list; element types go unchecked until the
 * elements are read.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import kotlinx.coroutines.flow.FlowCollector

class SavedDataCollector(val fg: DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fg.data = value  as MutableList<FavRadioListData>
    }
}
