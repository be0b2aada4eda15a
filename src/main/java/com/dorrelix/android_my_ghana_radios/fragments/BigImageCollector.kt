/*
 * Collects station lists from a flow and, for each station, has Glide load its logo into
 * bigImageView under the given root view, using the fragment's context.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import kotlinx.coroutines.flow.FlowCollector

class BigImageCollector(
    private val rootView: View,
    private val fragment: PlayerFragment
) : FlowCollector<List<NeutralRadioList>> {
    override suspend fun emit(value: List<NeutralRadioList>) {
        value.forEach{
            // Every entry targets the same view, so the last entry's logo is the one left showing.
            val imageView = rootView.findViewById<ImageView>(R.id.bigImageView)
            Glide.with(fragment.requireContext()).load(it.logo)
                .into(
                    imageView!!
                )
        }
    }
}
