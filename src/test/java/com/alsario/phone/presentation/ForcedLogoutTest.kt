/*
 * Forced logout, as the running app meets it: signed in on this phone, the session is
 * ended from another device of the account; the phone's next call through the app's API client
 * gets 401, AuthInterceptor's refresh is refused too, TokenManager's force-logout event fires, and
 * MainActivity takes the app back to the login screen.
 */
package com.alsario.phone.presentation

import app.di.SingletonComponentImpl
import app.domain.repository.AuthRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.core.device.DeviceIdentifierManager
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForcedLogoutTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a session ended elsewhere takes the app back to login`() {
        val component = app.generatedComponent() as SingletonComponentImpl
        val auth = component.authRepositoryProvider.get() as AuthRepository
        val deviceId = (component.deviceIdentifierManagerProvider.get() as DeviceIdentifierManager).getDeviceId()
        StandInBackend.signIn(app, "twophones", "twophones1234", "First phone")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { it.isNotEmpty() && "Username" !in it }

        // The account's other phone ends this phone's session.
        val other = StandInBackend.ok("POST", "auth/login", null, """{"email":"twophones","password":"twophones1234","device_id":"second-phone"}""")
        StandInBackend.ok("POST", "user/sessions/$deviceId/disconnect", other.get("token").asString, "{}")
        assertTrue(runBlocking { auth.getDeviceStatus() } is Result.Error)

        AppScreen.waitFor(activity, seconds = 30) { "Username" in it && "Password" in it }
        assertNull((component.tokenManagerProvider.get() as TokenManager).getAccessToken())
    }
}
