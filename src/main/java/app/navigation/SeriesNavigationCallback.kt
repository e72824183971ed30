/*
 * Routes three-argument callbacks by id to the player or stream screens. The untyped arguments are
 * cast per branch and throw on a type mismatch. Ids 0 and else behave the same.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.alsario.phone.presentation.navigation.navigateToEpisodePlayer
import com.alsario.phone.presentation.navigation.navigateToStream

// Each id selects one three-argument navigation callback.
internal class SeriesNavigationCallback(
    private val navController: NavHostController,
    private val id: Int
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any = when (id) {
        0 -> {
            val seriesId = first as String
            // The second argument is the episode number and the third the season, each passed to
            // its own parameter of navigateToEpisodePlayer; swapping them at the call site would
            // open the wrong episode.
            val episodeNumber = second as Int
            val seasonNumber = third as Int
            navController.navigateToEpisodePlayer(seriesId, seasonNumber, episodeNumber)
            Unit
        }
        1 -> {
            val contentId = first as String
            val position = second as Long?
            val autoPlay = third as Boolean
            // The position may be null, while autoPlay must be a non-null Boolean; it is passed by
            // name so it reaches the autoPlay parameter.
            navController.navigateToStream(contentId, position, autoPlay = autoPlay)
            Unit
        }
        else -> {
            val seriesId = first as String
            val episodeNumber = second as Int
            val seasonNumber = third as Int
            // Any id other than 0 or 1 opens the player exactly as id 0 does.
            navController.navigateToEpisodePlayer(seriesId, seasonNumber, episodeNumber)
            Unit
        }
    }
}
