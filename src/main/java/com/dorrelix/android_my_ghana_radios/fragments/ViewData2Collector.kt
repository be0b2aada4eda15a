/*
 * Assigns each emitted value to the fragment's data2, and throws a ClassCastException when the
 * value is not a mutable list.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import kotlinx.coroutines.flow.FlowCollector

class ViewData2Collector(val fg:DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fg.data2 = value as  MutableList<MainRadioListData>
    }
}
