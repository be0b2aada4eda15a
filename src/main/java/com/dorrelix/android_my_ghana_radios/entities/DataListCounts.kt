package com.dorrelix.android_my_ghana_radios.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The size of the station list when it was stored. id 0 lets Room number the row, so every write
 * adds one.
 */
@Entity(tableName = "data_list_counts")
data class DataListCounts(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val count: Long?
)
