/*
 * Closing the mini player sets showMiniPlayerDashBoard to 0, then calls the fragment's onDestroy
 * directly.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View

class MiniPlayerCloseClickListener(private val fragment: MiniPlayerFragment) : View.OnClickListener{

    override fun onClick(p0: View?) {
        fragment.viewModelClass.showMiniPlayerDashBoard.value = 0
        fragment.onDestroy()
    }

}
