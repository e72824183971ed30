/*
 * Gson-mapped subtitle track; only the label is declared nullable, though Gson does not enforce
 * Kotlin non-null types.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SubtitleTrackDto(
    @SerializedName("id") val id: Long,
    @SerializedName("language") val language: String,
    @SerializedName("label") val label: String?,
    @SerializedName("url") val url: String
)
