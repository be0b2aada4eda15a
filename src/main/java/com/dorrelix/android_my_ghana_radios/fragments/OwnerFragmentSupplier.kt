/*
 * Wraps one fragment as a () -> Fragment, and every invoke returns that same instance.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import androidx.fragment.app.Fragment

class OwnerFragmentSupplier(val fragment: Fragment) :() -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
