/*
 * Returns the player controls to idle when run: the title flag is cleared, play is shown and
 * enabled, and stop is hidden.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.ImageView
import com.dorrelix.android_my_ghana_radios.R

class ResetPlayerControls(
    private val fragment: PlayerFragment,
    private val view: View
) : Runnable {
    override fun run() {
        // Writes the same "no" flag as the stop listener, so both paths leave the title state
        // alike.
        fragment.viewModelClass.colorTitle.value = "no"
        view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
        view.findViewById<ImageView>(R.id.btnPlayRadio).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.btnStopRadio).visibility = View.GONE
    }
}
