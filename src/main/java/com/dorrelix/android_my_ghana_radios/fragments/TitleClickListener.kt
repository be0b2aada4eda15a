/*
 * Handles a title tap: whitens the title, sets the view model's webTimer to true, then either puts
 * TImerFragment in the activity's content area or, when the station name is null, shows a
 * snackbar.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList

class TitleClickListener(
    private val fragment: PlayerFragment,
    private val station: NeutralRadioList,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().runOnUiThread {
            view.findViewById<TextView>(R.id.station_title_name).setTextColor(
                Color.WHITE
            )
        }
        // The flag is set before the name check, so it becomes true even when only the snackbar is
        // shown.
        fragment.viewModelClass.webTimer.value = true
        // fragment.context is cast to AppCompatActivity, so this branch requires the fragment to
        // be attached to one.
        if (station.name != null) {

            (fragment.context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TImerFragment())
                .commit()

        } else {
            fragment.requireActivity().runOnUiThread {
                Snackbar.make(
                    view
                        .findViewById<View>(R.id.station_title_name),
                    "Start a station first",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }
}
