/*
 * Waits one second, then replaces the entire activity content with a new RecentFragment.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import kotlinx.coroutines.delay

class RecentTabSwitcher(val fg:DashboardFragment) {
    suspend fun invokeSuspend() {
        delay(1000)
        // Exceptions from requireActivity or the commit are caught and dropped, so the switch
        // simply does not happen.
        try {
            fg.requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RecentFragment()).commit()
        }catch (e:Exception){}
    }
}
