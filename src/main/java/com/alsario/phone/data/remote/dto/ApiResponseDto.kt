/*
 * Wraps a generic API reply: a success flag and message, plus an optional code, a details map and
 * untyped JSON data for the caller to parse further.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ApiResponseDto(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: JsonElement? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("details")
    val details: Map<String, Any>? = null
)
