/*
 * The login screen as the app shows it at start, driven as a user would against the backend
 * stand-in: typing into its fields and pressing Sign in, then naming and registering this
 * device in the dialog that follows, which leads on to the signed-in screens, or, with the
 * account at its device limit, replacing one of the listed devices with this one; and the
 * OIDC sign-in: browser, OidcCallbackActivity, code exchange with PKCE and a TOTP; the
 * forgot-password dialog.
 */
package com.alsario.phone.presentation.screens.auth

import android.content.Intent
import android.net.Uri
import app.di.SingletonComponentImpl
import app.domain.repository.AuthRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.MainActivity
import com.alsario.phone.presentation.OidcCallbackActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import standin.Totp

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `empty fields and a wrong password are shown as errors, the right one signs in`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Username" in it && "Sign in" in it }

        AppScreen.click(activity, "Sign in")
        AppScreen.waitFor(activity) { "Please enter your username." in it }
        AppScreen.type(activity, "Username", "demo")
        AppScreen.click(activity, "Sign in")
        AppScreen.waitFor(activity) { "Please enter your password." in it }

        AppScreen.type(activity, "Password", "not-the-password")
        AppScreen.click(activity, "Sign in")
        AppScreen.waitFor(activity) { "Sign-in failed. Check your username and password." in it }

        AppScreen.type(activity, "Password", "demo1234")
        AppScreen.click(activity, "Sign in")
        // Signed in, the device step opens over the form (registration, or the limit when full).
        AppScreen.waitFor(activity) { "Register this device" in it || "Device limit reached" in it }
    }

    @Test
    fun `after login this device is named, registered, and the signed-in screens follow`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Username" in it && "Sign in" in it }
        AppScreen.type(activity, "Username", "newphone")
        AppScreen.type(activity, "Password", "newphone1234")
        AppScreen.click(activity, "Sign in")

        AppScreen.waitFor(activity) { "Register this device" in it && "Device name" in it }
        AppScreen.type(activity, "Device name", "Kitchen phone")
        AppScreen.click(activity, "Register device")
        val texts = AppScreen.waitFor(activity) { it.isNotEmpty() && "Register this device" !in it && "Username" !in it }
        println("Signed-in screen texts: $texts")

        // The account now holds this device under the name typed, as the server reports it.
        val auth = (app.generatedComponent() as SingletonComponentImpl).authRepositoryProvider.get() as AuthRepository
        val status = runBlocking { auth.getDeviceStatus() }
        assertTrue(status.toString(), status is Result.Success)
        val current = (status as Result.Success).data.devices.single { it.isCurrentDevice }
        assertEquals("Kitchen phone", current.name)
    }

    @Test
    fun `at the device limit, picking a listed device replaces it with this one`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Username" in it && "Sign in" in it }
        AppScreen.type(activity, "Username", "fullhouse")
        AppScreen.type(activity, "Password", "fullhouse1234")
        AppScreen.click(activity, "Sign in")

        AppScreen.waitFor(activity) { "Device limit reached" in it && "Living room TV" in it }
        AppScreen.type(activity, "Device name", "Hall phone")
        AppScreen.click(activity, "Living room TV")
        AppScreen.waitFor(activity) { it.isNotEmpty() && "Device limit reached" !in it && "Username" !in it }

        // The TV is gone from the account and this phone holds its slot.
        val auth = (app.generatedComponent() as SingletonComponentImpl).authRepositoryProvider.get() as AuthRepository
        val status = runBlocking { auth.getDeviceStatus() } as Result.Success
        assertEquals(listOf("Hall phone"), status.data.devices.map { it.name })
        assertTrue(status.data.devices.single().isCurrentDevice)
    }

    @Test
    fun `OIDC sign-in goes through the browser and the callback activity, then the TOTP second factor`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Sign in with Alsario ID" in it }
        AppScreen.click(activity, "Sign in with Alsario ID")

        // The browser: the start page (on the stand-in) redirects to the app's scheme with a code.
        val start = Uri.parse(checkNotNull(shadowOf(activity).nextStartedActivity?.dataString))
        assertEquals("selvemex://oidc", start.getQueryParameter("redirect_uri"))
        // The browser opens the start page on the backend the app's setting names.
        val browser = URL(start.toString()).openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        val redirect = checkNotNull(browser.getHeaderField("Location")) { "no redirect: ${browser.responseCode}" }
        Robolectric.buildActivity(OidcCallbackActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup()

        // The account asks for a second factor: a wrong code is refused, the current one signs in.
        AppScreen.waitFor(activity) { "Two-step verification" in it }
        val now = System.currentTimeMillis() / 1000 / 30
        AppScreen.type(activity, "Authentication code", Totp.code(SECRET, now + 5))
        AppScreen.click(activity, "Verify")
        AppScreen.waitFor(activity) { "Invalid code. Please try again." in it }
        // The current code, taken now: the wrong one's round trip may have taken a while.
        AppScreen.type(activity, "Authentication code", Totp.code(SECRET, System.currentTimeMillis() / 1000 / 30))
        AppScreen.click(activity, "Verify")
        AppScreen.waitFor(activity) { "Register this device" in it || "Device limit reached" in it }
    }

    @Test
    fun `forgot password sends a reset request for the e-mail typed`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Forgot password?" in it }
        AppScreen.click(activity, "Forgot password?")
        AppScreen.waitFor(activity) { "Reset password" in it }
        AppScreen.type(activity, "Email", "demo@alsario.test")
        AppScreen.click(activity, "Send")
        AppScreen.waitFor(activity) { "If an account exists for this email, we've sent a link to reset your password." in it }
    }

    private companion object {
        /** The demo account's authenticator secret, as seed.json gives it. */
        const val SECRET = "JBSWY3DPEHPK3PXP"
    }
}
