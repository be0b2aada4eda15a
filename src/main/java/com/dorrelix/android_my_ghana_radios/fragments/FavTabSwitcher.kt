/*
 * Waits one second, then replaces the whole activity content with a new FavFragment.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import kotlinx.coroutines.delay

class FavTabSwitcher(val fg:DashboardFragment) {
    suspend fun invokeSuspend() {
        delay(1000)
        // Any exception from the lookup or commit, such as a detached fragment, is swallowed, so
        // the switch is skipped silently.
        try {
            fg.requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FavFragment()).commit()
        }catch (e:Exception){}
    }
}
