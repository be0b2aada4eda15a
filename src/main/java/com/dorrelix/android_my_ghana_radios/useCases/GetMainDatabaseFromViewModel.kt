/*
 * Turns the view model's LiveData of main stations into a Flow, for callers that collect rather
 * than observe.
 */
package com.dorrelix.android_my_ghana_radios.useCases

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlinx.coroutines.flow.Flow

/**
 * Hands the stations of the main table, from the activity's view model, to a screen.
 */
class GetMainDatabaseFromViewModel(private val activity: FragmentActivity) {

    /**
     * The view model comes from the activity's store, so every caller shares one instance.
     */
    fun getMainRadioListViewModel(): Flow<List<MainRadioListData>> =
        ViewModelProvider(activity)[RadioViewModels::class.java].queryListOfRadioData!!.asFlow()
}
