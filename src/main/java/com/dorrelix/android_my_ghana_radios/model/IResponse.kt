/*
 * Holds a response whose six mutable fields Gson fills from the JSON keys named in each
 * SerializedName annotation.
 */
package com.dorrelix.android_my_ghana_radios.model

import com.google.gson.annotations.SerializedName

data class IResponse(
    @field:SerializedName("id")
    var id: Int,
    @field:SerializedName("status")
    var status: Int, @field:SerializedName("title")
    var title: String, @field:SerializedName("body")
    var body: String, @field:SerializedName("others")
    var others: String, @field:SerializedName("contact")
    var contact: String
)
