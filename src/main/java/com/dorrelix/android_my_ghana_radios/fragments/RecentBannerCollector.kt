/*
 * Shows or hides the recently played banner for each emitted list, and for a non-empty list
 * attaches a new two-column grid adapter. The views are looked up inside the passed view, and the
 * context and activity are taken from the fragment.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.adapter.RecentInsideDashBoard
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import kotlinx.coroutines.flow.FlowCollector

class RecentBannerCollector(val view: View,val fg:DashboardFragment): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value must be a List<RecentRadioListData>. An empty list only hides the banner, and the old
        // adapter stays attached.
        val data = value as List<RecentRadioListData>
        if (data.size==0){
            view.findViewById<LinearLayout>(R.id.recentPlayedStationBanner).visibility = View.GONE
        }else{
            view.findViewById<LinearLayout>(R.id.recentPlayedStationBanner).visibility = View.VISIBLE
            // Two spans in vertical order place items in pairs, so five recent stations fill three
            // rows of 2, 2 and 1, starting at the top because reverse layout is off.
            val layoutManager = GridLayoutManager(fg.requireContext(), 2, GridLayoutManager.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.showRecentinsideDashboard).layoutManager = layoutManager
            // The cast hands over the same list object rather than a copy, with the activity
            // passed for both activity parameters.
            val adapter = RecentInsideDashBoard(fg.requireContext(),data as MutableList<RecentRadioListData>,
                fg.requireActivity(),fg.requireActivity())
            view.findViewById<RecyclerView>(R.id.showRecentinsideDashboard).adapter = adapter
            // The !! throws if the item animator is null, and a zero change duration removes the
            // fade on changed rows.
            view.findViewById<RecyclerView>(R.id.showRecentinsideDashboard).itemAnimator!!.changeDuration =0
            view.findViewById<RecyclerView>(R.id.showRecentinsideDashboard).isNestedScrollingEnabled = false
            adapter.notifyDataSetChanged()

        }
    }
}
