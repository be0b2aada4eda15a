/*
 * Stores each emitted list in the fragment's data2, replacing the earlier one; the unchecked cast
 * only checks that the value is a list.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import kotlinx.coroutines.flow.FlowCollector

class SavedData2Collector(val fg: DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fg.data2 = value as MutableList<MainRadioListData>
    }
}
