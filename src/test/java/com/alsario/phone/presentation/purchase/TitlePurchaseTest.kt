/*
 * Buying a title against the backend stand-in, through the app's TitlePurchaseViewModel on the
 * DI's own repositories: a pay-per-view title's details carry its offers and refuse playback;
 * renting it opens the outside checkout (sent with its Idempotency-Key, which the stand-in
 * requires) and the view model polls the title while the checkout stays unpaid; once the test,
 * standing in for the payment page, marks it paid, the poll reports the title purchased with its
 * rental end, the details show it owned and a second purchase answers "already owned".
 */
package com.alsario.phone.presentation.purchase

import android.os.Looper
import app.domain.repository.PackageRepository
import app.domain.repository.StremioApi
import com.alsario.phone.AppScreen.pumpUntil
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.Result
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TitlePurchaseTest {
    private val app = StandInBackend.startApp()

    /** Runs the main looper for [millis] of looper time (the polls' delays), letting calls finish. */
    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + 20_000
        var left = millis
        while (left > 0) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
            Thread.sleep(20)
        }
    }

    @Test
    fun `a rented title is polled until paid, then owned`() {
        val component = StandInBackend.signIn(app)
        val content = component.stremioApiProvider.get() as StremioApi
        val packages = component.packageRepositoryProvider.get() as PackageRepository
        fun details() = (runBlocking { content.getContentDetails("106") } as Result.Success<ContentDetails>).data
        val before = details()
        assertFalse(before.purchased)
        val rent = before.offers.single { it.id == "106-rent" }

        val vm = TitlePurchaseViewModel(packages, content)
        vm.purchase("106", rent)
        pumpUntil("the checkout") { vm.state.value.waitingForPayment }
        val checkout = vm.state.value.checkout!!
        assertEquals(475L, checkout.amountCents)
        assertEquals(76L, checkout.taxCents)
        run(12_000)
        assertTrue(vm.state.value.waitingForPayment)
        assertFalse(vm.state.value.purchased)

        // The payment page is outside; the test stands in for the user paying there.
        StandInBackend.server.checkouts()[checkout.sessionId]!!.addProperty("status", "paid")
        pumpUntil("the paid poll") { vm.state.value.purchased }
        assertTrue(vm.state.value.completionPending)
        assertNotNull(vm.state.value.rentalExpiresAt)
        assertTrue(details().purchased)

        val again = TitlePurchaseViewModel(packages, content)
        again.purchase("106", before.offers.single { it.id == "106-buy" })
        pumpUntil("already owned") { again.state.value.purchased }
        assertEquals(null, again.state.value.checkout)
        assertEquals(1, StandInBackend.server.checkouts().size)
    }
}
