/*
 * Issue 17, job 2: push registration. Signed in, the token that Firebase hands the messaging
 * service (onNewToken) reaches the app's PushRegistrar through the service's Hilt injection and is
 * registered with the backend (POST user/push-token) for this device. (Firebase itself is set up
 * from GET public/config/push; here its start stops at firebase-common's missing
 * firebase-annotations classes, so the token is handed in as Firebase would hand it.)
 */
package com.alsario.phone.data.push

import com.alsario.phone.StandInBackend
import com.alsario.phone.core.device.DeviceIdentifierManager
import com.alsario.phone.push.AlsaRioMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val deadline = System.currentTimeMillis() + 10_000
        while (StandInBackend.server.pushTokens("newphone").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val tokens = StandInBackend.server.pushTokens("newphone")
        assertEquals(1, tokens.size)
        assertEquals("fcm-token-1", tokens[0].get("token").asString)
        assertEquals("android", tokens[0].get("platform").asString)
        val deviceId = (component.deviceIdentifierManagerProvider.get() as DeviceIdentifierManager).getDeviceId()
        assertEquals(deviceId, tokens[0].get("device_id").asString)
    }
}
