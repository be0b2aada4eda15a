/*
 * Lists recent plays from the shared view model's recent query. Every emission builds a new
 * RecentAdapter over the whole list and toggles the empty-list text. The layout reuses the view
 * ids of the favourites screen, and Up swaps the content for a new dashboard.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrelix.android_my_ghana_radios.adapter.RecentAdapter
import com.dorrelix.android_my_ghana_radios.databinding.FragmentRecentBinding
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels

/**
 * Lists the recently played stations.
 */
class RecentFragment : Fragment() {
    /**
     * Holds the binding made in onCreateView; reading it earlier throws.
     */
    lateinit var _bind: FragmentRecentBinding
    val bind get() = _bind
    /**
     * Scoped to the activity, so this screen reads the same view model instance that the other
     * screens obtain from the activity.
     */
    val viewModelClass: RadioViewModels by lazy {
        ViewModelProvider(requireActivity())[RadioViewModels::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentRecentBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.show()
        (activity as AppCompatActivity).supportActionBar!!.title = "Recent"
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        bind.favouriteRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        // No filtering is done here, unlike the favourites screen: every row of the recent table
        // is listed, and an empty table shows the placeholder.
        viewModelClass.queryRecentListOfRadioData!!.observe(viewLifecycleOwner) { list ->
            bind.txtNoFavStreaing.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            bind.favouriteRecyclerview.adapter =
                RecentAdapter(requireActivity(), list, requireActivity(), viewLifecycleOwner)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up item is handled; every item, Up included, is also passed to super, whose
        // result is returned.
        if (item.itemId == android.R.id.home) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DashboardFragment())
                .commit()
        }
        return super.onOptionsItemSelected(item)
    }
}
