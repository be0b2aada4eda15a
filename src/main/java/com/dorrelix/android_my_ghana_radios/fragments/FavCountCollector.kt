package com.dorrelix.android_my_ghana_radios.fragments

import kotlinx.coroutines.flow.FlowCollector

class FavCountCollector(val fg: DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val data = value as List<FavouriteModel>
        // Shows the number of favourites; an empty list shows 0.
        fg.bind.favTxt.text = data.size.toString()
    }
}
