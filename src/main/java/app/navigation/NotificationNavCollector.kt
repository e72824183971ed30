/*
 * Reacts to each pending notification payload by first clearing it from NotificationStore and then
 * routing. New-episode payloads with a usable series id open the series screen. Every other
 * non-null payload opens the notifications list, and null emissions do nothing.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.data.notifications.NotificationPayload
import app.data.notifications.NotificationStore
import com.alsario.phone.presentation.navigation.navigateToSeries
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationNavCollector(private val navController: NavHostController) : FlowCollector<NotificationPayload?> {
    override suspend fun emit(value: NotificationPayload?) {
        if (value != null) {
            // The pending notification is consumed before routing to it
            NotificationStore.setPendingNotification(null)
            val seriesId = value.seriesId
            // A null or blank series id skips the series route and falls through to the
            // notifications list, whatever the type.
            if (!seriesId.isNullOrBlank()) {
                val type = value.type
                if (type == "new_episode" || type == "new_episodes") {
                    navController.navigateToSeries(seriesId, value.episodeId)
                    // Returning here keeps the notifications route below from also being pushed on
                    // top of the series screen.
                    return
                }
            }
            navController.navigate("notifications")
        }
    }
}
