package com.dorrelix.android_my_ghana_radios.entities

/**
 * The station that is being played, whichever table it came from.
 */
data class NeutralRadioList(
    val id: Int,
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
