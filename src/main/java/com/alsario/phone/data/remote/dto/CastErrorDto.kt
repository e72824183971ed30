/*
 * Gson-mapped typed error body of a refused cast request: a machine-readable code (for example
 * CAST_UNSUPPORTED) and its parameters (for example reason = drm). Either may be missing.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CastErrorDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("params") val params: Map<String, String>? = null,
)
