/*
 * Radio station entry; playing defaults to false, and web and logo default to null.
 */
package com.dorrelix.android_my_ghana_radios.model

data class MainRadioListData(
    val id: Int,
    val name: String,
    val location: String,
    val url: String,
    val added: Int,
    val playing: Boolean = false,
    val web: String? = null,
    val logo: String? = null
)
