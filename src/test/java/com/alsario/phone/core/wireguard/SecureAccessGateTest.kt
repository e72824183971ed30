/*
 * The secure access gate in the running app: the "secure" account's policy requires a
 * secure session, so after sign-in SecureAccessCoordinator opens one at the stand-in before the
 * gate lets the app through to home, and heartbeats it; sent to the background the session is
 * dropped (the policy's drop_on_background), back in the foreground a new one is established, and
 * after the policy's inactivity minutes without activity it is dropped for inactivity.
 */
package com.alsario.phone.core.wireguard

import android.os.Looper
import androidx.startup.InitializationProvider
import app.vpn.flow.Established
import app.vpn.flow.SecureAccessDropped
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class SecureAccessGateTest {
    private val app = StandInBackend.startApp()

    init {
        // Robolectric does not create the manifest's providers: the androidx.startup one starts
        // ProcessLifecycleOwner, whose foreground and background the coordinator follows.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.alsario.phone.androidx-startup")
    }

    @Test
    fun `the gate opens a secure session, drops it in the background and renews it`() {
        val component = StandInBackend.signIn(app, "secure", "secure1234")
        val coordinator = component.secureAccessCoordinatorProvider.get() as SecureAccessCoordinator
        val session = { StandInBackend.server.secureSessions("secure").singleOrNull() }
        val launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = launched.get()
        AppScreen.enterHome(activity, profile = "Office")
        assertEquals(Established, coordinator.stateFlow.value)
        val first = session()!!
        val opened = first.get("last_seen_ms").asLong
        AppScreen.pumpUntil("a heartbeat") { first.get("last_seen_ms").asLong > opened }

        // ProcessLifecycleOwner reports the stop after its 700 ms debounce.
        launched.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(SecureAccessDropped(SecureAccessDropReason.Background), coordinator.stateFlow.value)

        launched.start().resume()
        AppScreen.waitFor(activity) { coordinator.stateFlow.value == Established && "Live TV" in it }
        val second = session()!!
        assertNotEquals(first, second)

        // 15 idle minutes (the policy's inactivity_minutes): the session is dropped for inactivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        AppScreen.waitFor(activity) { coordinator.stateFlow.value == SecureAccessDropped(SecureAccessDropReason.Inactivity) && session() == null }
    }
}
