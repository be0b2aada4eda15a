/*
 * Room row of a favourite station, keyed by a caller-supplied id rather than a generated one;
 * type, listened and bit default to null and may be omitted.
 */
package com.dorrelix.android_my_ghana_radios.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fav_radio_list_data")
data class FavRadioListData(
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
)
