/*
 * Routes two-argument content callbacks by id to the stream, drama or catch-up screens. The
 * arguments arrive untyped and are cast per branch, so the wrong types throw ClassCastException.
 * Ids 0 and 1 behave the same, as do id 2 and the else branch.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.presentation.navigation.navigateToDrama
import com.alsario.phone.presentation.navigation.navigateToStream

// Each id selects one two-argument navigation callback.
internal class ContentNavigationCallback(
    private val navController: NavHostController,
    private val id: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?): Any = when (id) {
        0 -> {
            // The content id must be a non-null String and the flag a non-null Boolean; a null in
            // either throws.
            val contentId = first as String
            val isSeries = second as Boolean
            navController.navigateToStream(contentId, isSeries = isSeries)
            Unit
        }
        1 -> {
            val contentId = first as String
            val isSeries = second as Boolean
            navController.navigateToStream(contentId, isSeries = isSeries)
            Unit
        }
        2 -> {
            val seriesId = first as String
            // The cast to Long? accepts null, so a missing position is passed on as null rather
            // than failing.
            val position = second as Long?
            navController.navigateToDrama(seriesId, position)
            Unit
        }
        3 -> {
            val channelId = first as String
            val program = second as EPGProgram
            // Encoding keeps reserved characters out of the query string, e.g. a title "News &
            // Weather" becomes News%20%26%20Weather so the & does not split it into another
            // parameter.
            val start = Uri.encode(program.startTime)
            val end = Uri.encode(program.endTime)
            val title = Uri.encode(program.title)
            // Catch-up route carries the programme's time window and title as encoded query args
            navController.navigate("catchup/" + channelId + "?catchupStart=" + start + "&catchupEnd=" + end + "&catchupTitle=" + title)
        }
        else -> {
            val contentId = first as String
            // Any id other than 0 to 3 takes this path and opens the drama screen like id 2.
            val position = second as Long?
            navController.navigateToDrama(contentId, position)
            Unit
        }
    }
}
