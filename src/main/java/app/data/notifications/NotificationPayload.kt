/*
 * The extras of a tapped push notification that decide where the app opens: the notification
 * type, the series it concerns (the "content_id" extra) and the episode (the "episode_id" extra).
 */
package app.data.notifications

/** One tapped notification; [seriesId] and [episodeId] are null when the push carried none. */
data class NotificationPayload(
    val type: String,
    val seriesId: String?,
    val episodeId: String?
)
