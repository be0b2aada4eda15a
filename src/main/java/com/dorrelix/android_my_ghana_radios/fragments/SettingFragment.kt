/*
 * Shows an empty FrameLayout under a "Settings" title, with Up enabled so the only action returns
 * to the dashboard.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The settings screen. The app has no settings yet, so it holds no views.
 */
class SettingFragment : Fragment() {

    /**
     * A bare container built in code, so no layout resource or binding is involved.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, the fragment would not receive onOptionsItemSelected for the Up
        // button.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.title = "Settings"
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // A new DashboardFragment is created each time rather than an earlier one being
            // restored.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DashboardFragment())
                .commit()
        }
        return super.onOptionsItemSelected(item)
    }
}
