/*
 * Function object that copies an EpisodeStream, replacing its stream URL, season and episode
 * numbers with the values fixed at construction.
 */
package app.data.playback

import com.alsario.phone.domain.model.EpisodeStream

class EpisodeStreamCopier(
    private val streamUrl: String,
    private val seasonNumber: Int,
    private val episodeNumber: Int,
) : (EpisodeStream) -> EpisodeStream {
    override fun invoke(s: EpisodeStream) = s.copy(
        streamUrl = streamUrl,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
    )
}
