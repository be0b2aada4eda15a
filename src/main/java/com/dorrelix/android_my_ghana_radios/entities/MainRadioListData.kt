/*
 * Maps one station to a Room row keyed by id. The nullable text fields accept records with missing
 * values. The two derived getters read the type and playing fields and store nothing of their own.
 */
package com.dorrelix.android_my_ghana_radios.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A station of the catalogue, as the API sends it and the main table stores it. type "F" marks a
 * favourite, "N" a removed one.
 */
@Entity(tableName = "main_radio_list_data")
data class MainRadioListData(
    @PrimaryKey val id: Int,
    val name: String?,
    val location: String?,
    val url: String?,
    val added: String?,
    val playing: Boolean,
    val web: String?,
    val logo: String?,
    val type: String? = null,
    val listened: String? = null,
    val bit: String? = null
) {
    /** Not selected means a favourite: the dashboard counts the rows that are not selected. */
    val isSelected: Boolean get() = type != "F"
    /**
     * Ignore keeps this derived getter out of Room's column mapping, so playing remains the only
     * stored column for the state.
     */
    @get:Ignore
    val isPlaying: Boolean get() = playing
}
