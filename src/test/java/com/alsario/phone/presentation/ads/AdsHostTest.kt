/*
 * App-wide ads against the backend stand-in, for an account on an ad-supported tier: at app open
 * the app fetches its ads config and the ads host shows the house ad of the app-open slot; its
 * request, fill, impression and skip (on Dismiss) reach the server as ad events; its daily cap of
 * one keeps a second app-open request empty, and the kids and adult exclusions keep other slots'
 * placements from kids profiles and adult titles.
 */
package com.alsario.phone.presentation.ads

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsHostTest {
    private val app = StandInBackend.startApp()

    private fun eventsOf(placementId: Long) =
        StandInBackend.server.adEvents().filter { it.get("placement_id").asLong == placementId }.map { it.get("event").asString }

    @Test
    fun `the app-open house ad shows once, its events reach the server, caps and exclusions hold`() {
        val component = StandInBackend.signIn(app, "freeview", "freeview1234")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Dismiss" in it && "AlsaRio" in it }
        AppScreen.waitFor(activity) { eventsOf(11).contains("impression") }
        AppScreen.click(activity, "Dismiss")
        AppScreen.waitFor(activity) { "Dismiss" !in it && eventsOf(11).size == 4 }
        // Request and fill are sent in the background, so their order against the rest varies.
        assertEquals(listOf("fill", "impression", "request", "skip"), eventsOf(11).sorted())

        val bus = component.adsRequestBusProvider.get() as AdsRequestBus
        val controller = component.adsControllerProvider.get() as AdsController
        runBlocking {
            assertFalse(bus.request(AdSlot.APP_OPEN))
            assertEquals(15L, controller.placementFor(AdSlot.POST_ROLL, AdRequestContext()) { true }?.id)
            assertNull(controller.placementFor(AdSlot.POST_ROLL, AdRequestContext(isKidsProfile = true)) { true })
            assertNull(controller.placementFor(AdSlot.PRE_ROLL, AdRequestContext(isAdultContent = true)) { true })
        }
    }
}
