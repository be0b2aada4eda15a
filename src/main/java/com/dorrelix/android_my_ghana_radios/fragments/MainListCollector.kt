/*
 * Drives the dashboard's main station list. Every emitted list gets a new vertical layout manager
 * and adapter on mainRecyclerview, and then the list title is made visible. The fragment's view is
 * read through !!, so an emission that arrives after the view is destroyed throws a
 * NullPointerException instead of being ignored.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.adapter.MainAdapter
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Replaces the layout manager and adapter of the full station list on every emitted
 * List<MainRadioListData>.
 */
class MainListCollector(val fg:DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val data = value as List<MainRadioListData>

        // The third argument turns on reverse layout, which fills from the bottom, so for [A, B,
        // C] the element A sits lowest and C shows at the top.
        val layoutManager = LinearLayoutManager(fg.requireContext(),RecyclerView.VERTICAL,true)
        fg.view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.layoutManager = layoutManager
        val adapter = MainAdapter(fg.requireContext(),data as MutableList<MainRadioListData>,fg.requireActivity(),
            fg.requireActivity())
        fg.view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.adapter = adapter
        // A zero change duration stops changed rows from flickering through the default fade.
        fg.view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.itemAnimator!!.changeDuration =0
        // With nested scrolling off, the list does not start nested scrolls with an enclosing
        // scrolling parent.
        fg.view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.isNestedScrollingEnabled = false
        GlobalScope.launch {
            delay(4000)
        }

        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it there; the !! throws if title_radio_list is missing.
        fg.requireActivity().runOnUiThread {
            val lni = fg.view?.findViewById<LinearLayout>(R.id.title_radio_list)
            lni!!.visibility= View.VISIBLE
        }
    }
}
