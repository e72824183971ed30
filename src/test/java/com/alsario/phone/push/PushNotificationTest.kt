/*
 * A received push. The messaging service shows it as a system notification on
 * the general channel; tapping it starts the app with the push's data, and the app opens the
 * notifications screen (a new-episode push with a series opens the series instead).
 */
package com.alsario.phone.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import app.data.notifications.NotificationPayload
import app.data.notifications.NotificationStore
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a push is shown as a notification and its tap opens the notifications`() {
        StandInBackend.signIn(app, "newphone", "newphone1234")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        AppScreen.enterHome(activity, profile = null)
        AppScreen.waitFor(activity) { "Maintenance window" in it }
        controller.pause().stop().destroy()

        val push = Bundle().apply {
            putString("google.message_id", "push-1")
            putString("title", "Planned maintenance")
            putString("body", "The service pauses on Sunday night.")
            putString("type", "announcement")
        }
        Robolectric.buildService(AlsaRioMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Planned maintenance", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("alsario_general", shown.channelId)

        val tapping = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).create()
        assertEquals(NotificationPayload("announcement", null, null), NotificationStore.notifications.value)
        val tapped = tapping.start().postCreate(null).resume().visible().get()
        // The navigation effect takes the payload and opens the notifications route.
        AppScreen.waitFor(tapped) { NotificationStore.notifications.value == null }
        AppScreen.screenshot(tapped, "push-tap")
        AppScreen.waitFor(tapped) { "Notifications" in it }
    }
}
