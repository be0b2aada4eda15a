package com.dorrelix.android_my_ghana_radios.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An alarm for a station. id 0 lets Room number the row.
 */
@Entity(tableName = "timer_radio_list_data")
data class TimerData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val stationName: String?,
    val time: String,
    val on_off: Int,
    val url: String?,
    val logo: String?,
    val web: Boolean?
)
