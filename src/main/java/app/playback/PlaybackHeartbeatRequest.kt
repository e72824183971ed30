package app.playback

import com.google.gson.annotations.SerializedName

/**
 * Playback heartbeat payload. All fields are optional.
 */
data class PlaybackHeartbeatRequest(
  @SerializedName("position_seconds")
  val positionSeconds: Long? = null,
  @SerializedName("duration_seconds")
  val durationSeconds: Long? = null,
)
