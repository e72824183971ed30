package app.http

/**
 * Playback error report.
 *
 * @property episodeId the episode id when reporting an episode, else null.
 */
data class PlaybackErrorReport(
    val errorCode: String,
    val contentId: Long?,
    val episodeId: Long?,
    val streamId: Long? = null,
    val streamUrlIndex: Int? = null,
    val httpStatus: Int?,
    val message: String?,
    val engine: String? = "media3",
    val recoveryStep: String?,
    val appVersion: String? = "2.7.17",
    val deviceModel: String?,
    val platform: String? = "phone",
    val userReported: Boolean = false,
)
