/*
 * Version record with a required id and nullable name, message and number.
 */
package com.dorrelix.android_my_ghana_radios.model

data class AppVersion(
    val id: Int,
    val version_name: String? = null,
    val message: String? = null,
    val version: Int? = null
)
