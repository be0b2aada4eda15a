/*
 * Inflates a binding for each view and wires its single button to an ACTION_VIEW intent. The
 * action bar is hidden once the view exists, so the notice fills the screen.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorrelix.android_my_ghana_radios.databinding.FragmentAppversionBinding

/**
 * Shown instead of the dashboard when this version of the app is outdated; the button opens the
 * app's store page.
 */
class AppversionFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading bind before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _bind: FragmentAppversionBinding
    val bind get() = _bind

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentAppversionBinding.inflate(layoutInflater)
        bind.buttonUpdateApp.setOnClickListener {
            // The store address is built from the package name the app runs as, so each build
            // opens the listing for its own package.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName)
                )
            )
        }
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar!!.hide()
    }
}
