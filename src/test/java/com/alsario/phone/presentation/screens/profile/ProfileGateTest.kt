/*
 * The profile gate. Signed in to the demo account (profiles Demo and Kids on the
 * stand-in), the app asks for a profile before the signed-in screens; picking the kids profile
 * switches to it (a profile token from the stand-in) and keeps it to the kids routes: the bottom
 * bar offers "Switch profile" in place of the Profile tab, which brings the gate back.
 */
package com.alsario.phone.presentation.screens.profile

import app.di.SingletonComponentImpl
import app.domain.repository.AuthRepository
import app.domain.repository.ProfileRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.core.device.DeviceIdentifierManager
import com.alsario.phone.presentation.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileGateTest {
    private val app = StandInBackend.startApp()
    private val component = app.generatedComponent() as SingletonComponentImpl

    @Test
    fun `signed in with two profiles, the gate asks for one and keeps the kids profile to kids routes`() {
        val auth = component.authRepositoryProvider.get() as AuthRepository
        val deviceId = (component.deviceIdentifierManagerProvider.get() as DeviceIdentifierManager).getDeviceId()
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Profiles" in it }
        // Drawing a frame lays out the picker's lazy grid, whose tiles then show.
        AppScreen.screenshot(activity, "profile-gate")
        AppScreen.waitFor(activity) { "Demo" in it && "Kids" in it }

        AppScreen.click(activity, "Kids")
        // First run: the setup wizard follows the gate (parental PIN, then live TV mode).
        AppScreen.waitFor(activity) { "Skip" in it }
        AppScreen.click(activity, "Skip")
        AppScreen.waitFor(activity) { "Finish" in it }
        AppScreen.click(activity, "Finish")
        val texts = AppScreen.waitFor(activity) { "Switch profile" in it }
        assertFalse(texts.toString(), "Profile" in texts)
        val profiles = component.profileRepositoryProvider.get() as ProfileRepository
        assertEquals(2, runBlocking { profiles.activeProfileId.first() })

        AppScreen.click(activity, "Switch profile")
        AppScreen.waitFor(activity) { "Switch profile" !in it }
        AppScreen.screenshot(activity, "profile-gate-again")
        AppScreen.waitFor(activity) { "Demo" in it && "Kids" in it }
        // The demo account allows two devices: free this one for the other tests.
        runBlocking { auth.unregisterDevice(deviceId) }
    }
}
