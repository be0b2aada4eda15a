/*
 * Runnable that returns the mini player to idle: colorTitle becomes "no", Play is re-enabled and
 * shown, and Stop is hidden. It touches views, so it must run on the UI thread.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.ImageView

import com.dorrelix.android_my_ghana_radios.R

class ResetPlayerButtonsRunnable(private val fragment: MiniPlayerFragment, private val view: View): Runnable {

    override fun run() {
        fragment.viewModelClass.colorTitle.value = "no"
        view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
        view.findViewById<ImageView>(R.id.btnPlayRadio).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.btnStopRadio).visibility = View.GONE
    }

}
