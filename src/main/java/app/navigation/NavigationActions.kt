/*
 * Wraps a NavHostController so screens can navigate by passing ids or domain objects instead of
 * building routes. Most calls delegate to the navigateToDetail, navigateToSeries and
 * navigateToStream extensions, while categories build their route string directly.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.navigation.navigateToDetail
import com.alsario.phone.presentation.navigation.navigateToSeries
import com.alsario.phone.presentation.navigation.navigateToStream

class NavigationActions(private val navController: NavHostController) {

    // Back to the graph's start destination, without stacking a second copy on top
    fun bottomBarNavOptions(builder: NavOptionsBuilder) {
        // findStartDestination follows nested graphs down to the real start destination, so the
        // pop target is a screen and not a graph id; that start screen itself stays on the stack.
        builder.popUpTo(navController.graph.findStartDestination().id)
        builder.launchSingleTop = true
    }

    fun navigateToCategory(categoryId: String) {
        // The id is concatenated unencoded; for example, "42" gives the route "category/42".
        navController.navigate("category/" + categoryId)
    }

    fun navigateToDetail(contentId: String) {
        navController.navigateToDetail(contentId)
    }

    // Items with episodes open the series screen, all others the detail screen
    fun openContent(contentItem: ContentItem) {
        if (contentItem.hasEpisodes) {
            // Series are opened with null as the second argument in both this method and
            // navigateToSeries.
            navController.navigateToSeries(contentItem.id, null)
        } else {
            navController.navigateToDetail(contentItem.id)
        }
    }

    fun openChannel(channel: Channel) {
        navController.navigateToStream(channel.id)
    }

    fun navigateToSeries(seriesId: String) {
        navController.navigateToSeries(seriesId, null)
    }

    fun navigateToStream(channelId: String) {
        navController.navigateToStream(channelId)
    }

    fun navigateToEvent(eventId: String) {
        // Events have no screen of their own, so their id is opened as a content id on the detail
        // screen.
        navController.navigateToDetail(eventId)
    }
}
