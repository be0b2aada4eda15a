/*
 * Pairs a numeric id with a location name that may be missing.
 */
package com.dorrelix.android_my_ghana_radios.entities

data class LocationList(
    val id: Int,
    val location: String?
)
