/*
 * Collects station lists from a flow. For each station that has a name, it calls the fragment's
 * onDestroy and sets the open-player image to replace the activity's content with a new
 * PlayerFragment. Each station with a null name raises its own toast.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList

import kotlinx.coroutines.flow.FlowCollector

class RadioListCollector(private val fragment: MiniPlayerFragment, private val view: View) :
    FlowCollector<List<NeutralRadioList>> {

    override suspend fun emit(value: List<NeutralRadioList>) {
        for(radio in value){
            if(radio.name != null){
                fragment.onDestroy()

                // The listener is reassigned for every named station, so the last one set stays in
                // place. The listener does not depend on which station set it.
                view.findViewById<ImageView>(R.id.img_open_player).setOnClickListener {
                    fragment.requireActivity().supportFragmentManager
                        .beginTransaction()
                        .replace(android.R.id.content, PlayerFragment())
                        .commit()
                }
            } else{
                Toast.makeText(fragment.requireContext(),"play Something first", Toast.LENGTH_LONG).show()
            }
        }
    }
}
