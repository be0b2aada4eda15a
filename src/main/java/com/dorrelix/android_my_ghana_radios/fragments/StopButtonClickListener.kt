/*
 * Handles a stop tap: the idle controls are restored exactly as ResetPlayerControls does, then the
 * fragment's onDestroy is called.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.ImageView
import com.dorrelix.android_my_ghana_radios.R

class StopButtonClickListener(
    private val fragment: PlayerFragment,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().runOnUiThread {
            fragment.viewModelClass.colorTitle.value = "no"
            view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
            view.findViewById<ImageView>(R.id.btnPlayRadio).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.btnStopRadio).visibility = View.GONE
        }
        // onClick already runs on the UI thread, so the runOnUiThread block above executes at
        // once, before this call.
        fragment.onDestroy()
    }
}
