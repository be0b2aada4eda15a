/*
 * Image record that pairs an id with a nullable name and logo.
 */
package com.dorrelix.android_my_ghana_radios.model

data class OnlineImages(
    val id: Int,
    val name: String? = null,
    val logo: String? = null
)
