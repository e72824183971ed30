/*
 * Gson maps one playback progress record from snake_case JSON keys onto these typed fields.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only episodeId is declared nullable, and updatedAt is kept as the raw string rather than parsed
 * into a date.
 */
data class WatchProgressDto(
    @SerializedName("content_id") val contentId: Long,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("episode_id") val episodeId: Long?,
    @SerializedName("position_seconds") val positionSeconds: Long,
    @SerializedName("duration_seconds") val durationSeconds: Long,
    @SerializedName("progress_percent") val progressPercent: Double,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("updated_at") val updatedAt: String
)
