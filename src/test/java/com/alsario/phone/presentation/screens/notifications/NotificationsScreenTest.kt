/*
 * Notifications. Signed in (newphone: two unread of the stand-in's three), the
 * notifications screen, with its view model over the app's DI-built repository and badge state,
 * lists them (GET user/notifications); tapping one marks it read and "Mark all as read" the rest
 * (POST user/notifications/read), and the unread badge the home screen shows follows
 * (GET user/notifications/unread-count).
 */
package com.alsario.phone.presentation.screens.notifications

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.domain.repository.NotificationsRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.notifications.NotificationsBadgeState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `notifications are listed and marked read one by one and all at once`() {
        val component = StandInBackend.signIn(app, "newphone", "newphone1234")
        val badge = component.notificationsBadgeStateProvider.get() as NotificationsBadgeState
        runBlocking { badge.refresh() }
        assertEquals(2, badge.unreadBadge.value)
        val viewModel = NotificationsViewModel(app, component.notificationsRepositoryProvider.get() as NotificationsRepository, badge)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NotificationsScreen(onNavigateToDetail = {}, onNavigateBack = {}, viewModel = viewModel) }
        AppScreen.waitFor(activity) { "Notifications" in it }
        AppScreen.screenshot(activity, "notifications")
        AppScreen.waitFor(activity) { listOf("Welcome", "New series: Code Nine", "Harbour Lights").all(it::contains) }

        AppScreen.click(activity, "New series: Code Nine")
        AppScreen.waitFor(activity) { badge.unreadBadge.value == 1 && "Harbour Lights" in it }
        AppScreen.clickDescribed(activity, "Mark all as read")
        AppScreen.waitFor(activity) { badge.unreadBadge.value == 0 && "Harbour Lights" in it }
    }
}
