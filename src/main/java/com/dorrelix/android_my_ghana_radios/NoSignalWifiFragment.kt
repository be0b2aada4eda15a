/*
 * Shows a retry screen for when there is no network. The retry button asks the activity-scoped
 * RadioViewModels whether a network is available. If one is, it swaps DashboardFragment into the
 * activity's content view; if not, it shows a Snackbar.
 */
package com.dorrelix.android_my_ghana_radios

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.dorrelix.android_my_ghana_radios.databinding.FragmentNoSignalWifiBinding
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels

class NoSignalWifiFragment : Fragment() {
    lateinit var _bind : FragmentNoSignalWifiBinding
    val bind : FragmentNoSignalWifiBinding get() = _bind
    val viewModeling: RadioViewModels by lazy {
        ViewModelProvider(requireActivity()).get(
            RadioViewModels::class.java
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _bind is lateinit, so reading bind before this assignment throws.
        _bind = FragmentNoSignalWifiBinding.inflate(layoutInflater)
        bind.buttonRetryNetword.setOnClickListener {
            val netWorkisAvailable = viewModeling.isNetworkAvailable()
            if(netWorkisAvailable){
                // Replacing android.R.id.content swaps out whatever fragment is there. No
                // back-stack entry is added, so Back does not return to this screen.
                requireActivity().supportFragmentManager.beginTransaction().replace(
                    android.R.id.content,
                    DashboardFragment()
                )
                    .commit()
            }
            else if(!netWorkisAvailable){
                Snackbar.make(
                    bind.buttonRetryNetword, "Not Connected, try again",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(false)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        // The !! throws if the activity has no action bar, for example under a NoActionBar theme.
        actionBar!!.hide()
        super.onViewCreated(view, savedInstanceState)
    }
}
