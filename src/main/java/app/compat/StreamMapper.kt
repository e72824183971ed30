/*
 * Turns the stream of an opened episode playback session into the EpisodeStream the players take.
 * The session's own season and episode numbers win; the numbers the caller asked for fill in when
 * the session leaves them out.
 */
package app.compat

import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.PlaybackSessionInfo

/**
 * Maps playback sessions to episode streams.
 */
object StreamMapper {

    /**
     * Copies the session's stream, DRM and subtitle fields; the series id is the session's
     * content id, and a session without an episode id gives a blank episode id.
     */
    fun map(session: PlaybackSessionInfo, seasonNumber: Int, episodeNumber: Int): EpisodeStream =
        EpisodeStream(
            id = session.episodeId.orEmpty(),
            seriesId = session.contentId,
            seasonId = "",
            title = session.title,
            description = null,
            episodeNumber = session.episodeNumber ?: episodeNumber,
            seasonNumber = session.seasonNumber ?: seasonNumber,
            imageUrl = session.imageUrl,
            streamUrl = session.streamUrl,
            duration = session.durationSeconds,
            airDate = null,
            createdAt = "",
            subtitleTracks = session.subtitleTracks,
            proxyUrl = session.proxyUrl,
            dohUrl = session.dohUrl,
            drmKeys = session.drmKeys,
            drmKeysExo = session.drmKeysExo,
            drmType = session.drmType,
            licenseServerUrl = session.licenseServerUrl,
            drmHeaders = session.drmHeaders,
            isEmbed = session.isEmbed,
            maxVideoHeight = session.maxVideoHeight,
        )
}
