/*
 * Push registration. Signed in, the token that Firebase hands the messaging
 * service (onNewToken) reaches the app's PushRegistrar through the service's Hilt injection and is
 * registered with the backend (POST user/push-token) for this device. At sign-in, Firebase is set
 * up from GET public/config/push and its token registered; at logout it is removed (DELETE
 * user/push-token). Google's servers can't be reached, so the token is the one Firebase's own
 * token store already holds, as after an earlier fetch.
 */
package com.alsario.phone.data.push

import android.content.Context
import android.os.Looper
import com.alsario.phone.StandInBackend
import app.domain.repository.AuthRepository
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import com.alsario.phone.core.device.DeviceIdentifierManager
import com.alsario.phone.push.AlsaRioMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushTokenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the device token from firebase is registered for this device`() {
        val component = StandInBackend.signIn(app, "newphone", "newphone1234")
        val service = Robolectric.buildService(AlsaRioMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        val deadline = System.currentTimeMillis() + 30_000
        while (StandInBackend.server.pushTokens("newphone").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val tokens = StandInBackend.server.pushTokens("newphone")
        assertEquals(1, tokens.size)
        assertEquals("fcm-token-1", tokens[0].get("token").asString)
        assertEquals("android", tokens[0].get("platform").asString)
        val deviceId = (component.deviceIdentifierManagerProvider.get() as DeviceIdentifierManager).getDeviceId()
        assertEquals(deviceId, tokens[0].get("device_id").asString)
    }

    @Test
    fun `firebase is set up from the server's config, its token registered at sign-in and removed at logout`() {
        StandInBackend.server.pushConfig(JsonObject().apply {
            addProperty("enabled", true)
            addProperty("project_id", "alsario-push")
            addProperty("sender_id", "1234567890")
            addProperty("api_key", "AIza" + "x".repeat(35))
            addProperty("android_app_id", "1:1234567890:android:0123456789abcdef")
        })
        // Firebase's token store (com.google.firebase.messaging.Store), as a fetch would have left it.
        val store = Class.forName("com.google.firebase.messaging.Store").getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(app)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", "1234567890", "fcm-token-2", version)

        val component = StandInBackend.signIn(app)
        whileIdling { StandInBackend.server.pushTokens("demo").isEmpty() }
        assertEquals("alsario-push", FirebaseApp.getInstance().options.projectId)
        assertEquals(listOf("fcm-token-2"), StandInBackend.server.pushTokens("demo").map { it.get("token").asString })

        val logout = thread { runBlocking { (component.authRepositoryProvider.get() as AuthRepository).logout() } }
        whileIdling { logout.isAlive }
        assertEquals(0, StandInBackend.server.pushTokens("demo").size)
    }

    /** Waits (10 s at most) while [condition] holds, running the main looper, where Firebase's token task answers. */
    private fun whileIdling(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
