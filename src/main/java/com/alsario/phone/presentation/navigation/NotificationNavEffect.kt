/*
 * Routes each notification emitted by the shared notification store to a collector bound to the
 * given nav controller.
 */
package com.alsario.phone.presentation.navigation

import androidx.navigation.NavHostController
import app.navigation.NotificationNavCollector
import app.data.notifications.NotificationStore

// Collects notification events for as long as the calling effect runs; the flow never completes.
internal suspend fun notificationNavEffect(navController: NavHostController) {
    NotificationStore.notifications.collect(NotificationNavCollector(navController))
}
