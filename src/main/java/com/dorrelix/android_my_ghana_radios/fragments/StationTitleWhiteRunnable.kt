/*
 * Runnable that sets the station title's text to white, the counterpart of
 * StationTitleColorRunnable, which applies #FAE903 to the same view.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.TextView

import com.dorrelix.android_my_ghana_radios.R

class StationTitleWhiteRunnable(private val view: View): Runnable {

    override fun run() {
        view.findViewById<TextView>(R.id.station_title_name).setTextColor(android.graphics.Color.WHITE)
    }
}
