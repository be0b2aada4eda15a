/*
 * Shows or hides the dashboard's favourites banner for each emitted station list. For a non-empty
 * list, it builds a new horizontal adapter over that list. Views are found inside the passed view
 * on every emission, while the context and activity come from the fragment, so the fragment must
 * still be attached or requireContext throws.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.adapter.FavouriteInsideDashboard
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import kotlinx.coroutines.flow.FlowCollector

class FavouriteBannerCollector(val view: View,val fg:DashboardFragment):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value must be a List<MainRadioListData> or the cast throws. An empty list only hides
        // the banner and leaves the previous adapter attached.
        val data = value as List<MainRadioListData>
        if (data.size==0){
            view.findViewById<LinearLayout>(R.id.favouritePlayedStationBanner).visibility = View.GONE
        }else{
            view.findViewById<LinearLayout>(R.id.favouritePlayedStationBanner).visibility = View.VISIBLE
            // The layout is horizontal and not reversed, so the first favourite appears at the
            // left.
            val layoutManager = LinearLayoutManager(fg.requireContext(),LinearLayoutManager.HORIZONTAL,false)
            view.findViewById<RecyclerView>(R.id.showFavouritesideDashboard).layoutManager = layoutManager
            // The cast passes on the same list object rather than a copy, and the activity fills
            // both of the adapter's activity parameters.
            val adapter = FavouriteInsideDashboard(fg.requireContext(),data as MutableList<MainRadioListData>,
                fg.requireActivity(),fg.requireActivity())
            // A zero change duration turns off the cross-fade on item changes; the !! throws if
            // the RecyclerView's item animator has been set to null.
            view.findViewById<RecyclerView>(R.id.showFavouritesideDashboard).itemAnimator!!.changeDuration =0
            view.findViewById<RecyclerView>(R.id.showFavouritesideDashboard).adapter = adapter
        }
    }
}
