/*
 * Re-enables the play button inside the given view when run; since it changes a view, it belongs
 * on the UI thread.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.ImageView
import com.dorrelix.android_my_ghana_radios.R

class EnablePlayButtonRunnable(private val view: View) : Runnable {
    override fun run() {
        view
                        .findViewById<ImageView>(R.id.btnPlayRadio).isEnabled =
                        true
    }
}
