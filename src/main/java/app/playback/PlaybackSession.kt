package app.playback

import com.google.gson.annotations.SerializedName

/**
 * Playback session deserialized from JSON.
 */
data class PlaybackSession(
  @SerializedName("session_id")
  val sessionId: String? = null,
  @SerializedName("kind")
  val kind: String? = null,
  @SerializedName("content_id")
  val contentId: Long = 0,
  @SerializedName("episode_id")
  val episodeId: Long? = null,
  @SerializedName("season_number")
  val seasonNumber: Int? = null,
  @SerializedName("episode_number")
  val episodeNumber: Int? = null,
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("series_title")
  val seriesTitle: String? = null,
  @SerializedName("image_url")
  val imageUrl: String? = null,
  @SerializedName("primary")
  val primary: PlaybackSource? = null,
  @SerializedName("alternates")
  val alternates: List<StreamPublicResponse>? = null,
  @SerializedName("subtitles")
  val subtitles: List<SubtitleTrackResponse>? = null,
  @SerializedName("resume_position_seconds")
  val resumePositionSeconds: Long? = null,
  @SerializedName("duration_seconds")
  val durationSeconds: Long? = null,
  @SerializedName("intro_start_seconds")
  val introStartSeconds: Int? = null,
  @SerializedName("intro_end_seconds")
  val introEndSeconds: Int? = null,
  @SerializedName("restream_enabled")
  val restreamEnabled: Boolean = false,
  @SerializedName("heartbeat_interval_seconds")
  val heartbeatIntervalSeconds: Long = 0L,
)
