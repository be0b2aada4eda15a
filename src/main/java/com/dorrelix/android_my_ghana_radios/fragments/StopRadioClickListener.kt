/*
 * Stop button handler: it sets colorTitle to "no", shows and re-enables Play, and hides Stop, the
 * same changes ResetPlayerButtonsRunnable makes, and then calls the fragment's onDestroy.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.ImageView

import com.dorrelix.android_my_ghana_radios.R

class StopRadioClickListener(private val fragment: MiniPlayerFragment, private val view: View) :View.OnClickListener{

    override fun onClick(p0: View?) {
        fragment.requireActivity().runOnUiThread {
            fragment.viewModelClass.colorTitle.value = "no"
            view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
            view.findViewById<ImageView>(R.id.btnPlayRadio).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.btnStopRadio).visibility = View.GONE

        }

        // onClick already runs on the UI thread, so runOnUiThread applies the view changes at
        // once, before onDestroy is called.
        fragment.onDestroy()
    }

}
