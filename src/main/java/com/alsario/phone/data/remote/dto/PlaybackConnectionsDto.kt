package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Playback connections: the allowed count, whether others can be stopped, and the active ones. */
data class PlaybackConnectionsDto(
    @SerializedName("allowed")  val allowed: Long? = null,
    @SerializedName("can_stop") val canStop: Boolean = false,
    @SerializedName("active")   val active: List<PlaybackConnectionDto>? = null,
)
