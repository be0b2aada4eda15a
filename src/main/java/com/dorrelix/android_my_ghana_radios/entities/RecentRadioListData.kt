/*
 * Stores each recently played station as its own Room row, with the same fields as the main
 * station table.
 */
package com.dorrelix.android_my_ghana_radios.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "recent_radio_list_data")
data class RecentRadioListData(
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
    /**
     * Ignore keeps this mirror of playing from becoming a second column in the recent table.
     */
    @get:Ignore
    val isPlaying: Boolean get() = playing
}
