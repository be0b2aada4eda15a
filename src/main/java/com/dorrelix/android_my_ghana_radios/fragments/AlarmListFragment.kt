/*
 * Shows the alarms from the activity's shared view model in a plain RecyclerView and returns to
 * the dashboard on the Up button. Because the view model is scoped to the activity, this list
 * reads the same timer query that other screens obtain. Each time the query emits, a new
 * AlarmAdapter replaces the old one instead of updating it in place.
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
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.adapter.AlarmAdapter
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels

/**
 * Lists the saved alarms; each row can remove its alarm.
 */
class AlarmListFragment : Fragment() {
    /**
     * Built on first use, which happens in onViewCreated after the fragment is attached;
     * requireActivity throws if it runs before attachment.
     */
    val viewModelClass: RadioViewModels by lazy {
        ViewModelProvider(requireActivity())[RadioViewModels::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.show()
        (activity as AppCompatActivity).supportActionBar!!.title = "Alarms"
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // replaced screen stops building adapters.
        viewModelClass.queryTimerData!!.observe(viewLifecycleOwner) { alarms ->
            (view as RecyclerView).adapter = AlarmAdapter(requireActivity(), alarms, requireActivity())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up replaces the whole content with a new dashboard rather than popping a back stack
            // entry; super still runs and its result is returned.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DashboardFragment())
                .commit()
        }
        return super.onOptionsItemSelected(item)
    }
}
