/*
 * The broadcast banner. Signed in, the app polls GET user/broadcasts and shows
 * the running broadcast for all platforms above the screens; its close button dismisses it, and it
 * stays dismissed when the app's screen is built again.
 */
package com.alsario.phone.presentation.broadcast

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BroadcastBannerTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a broadcast is shown, dismissed and kept dismissed`() {
        StandInBackend.signIn(app, "newphone", "newphone1234")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        AppScreen.enterHome(activity, profile = null)
        val texts = AppScreen.waitFor(activity) { "Maintenance window" in it }
        // The TV broadcast is not for this platform.
        assertFalse(texts.toString(), "TV app update" in texts)

        AppScreen.clickDescribed(activity, "Dismiss")
        AppScreen.waitFor(activity) { "Maintenance window" !in it }

        controller.pause().stop().destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(again) { "Home" in it }
        // Polled again by the new screen's view model; the dismissed broadcast stays hidden.
        AppScreen.waitFor(again) { AppScreen.viewModels(again).any { it is BroadcastViewModel && ReflectionHelpers.getField<StateFlow<List<*>>>(it, "_broadcasts").value.isNotEmpty() } }
        assertFalse("Maintenance window" in AppScreen.waitFor(again, 5) { "Home" in it })
    }
}
