/*
 * Runnable that sets the station title's text colour to #FAE903; StationTitleWhiteRunnable sets
 * the same view to white.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.dorrelix.android_my_ghana_radios.R

class StationTitleColorRunnable(val view: View): Runnable {

    override fun run() {
        view.findViewById<TextView>(R.id.station_title_name).setTextColor(Color.parseColor("#FAE903"))
    }

}
