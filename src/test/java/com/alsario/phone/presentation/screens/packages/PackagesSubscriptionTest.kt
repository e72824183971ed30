/*
 * Subscription packages against the backend stand-in, through the app's PackagesViewModel on the
 * DI's own PackageRepository: the packages on offer are listed; subscribing opens the outside
 * checkout (its URL), which leaves the account without a subscription until the checkout is paid
 * (set here, by the test, as the payment page would); the paid subscription is then current,
 * cancelling sets it to end at its period end and reactivating keeps it running without a payment.
 * A package that lists no payment method is asked for without one, and the server's refusal shown.
 */
package com.alsario.phone.presentation.screens.packages

import android.os.Looper
import app.domain.repository.PackageRepository
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PackagesSubscriptionTest {
    private val app = StandInBackend.startApp()

    /** Runs the main looper (viewModelScope) until [done] holds for the state, or fails. */
    private fun PackagesViewModel.settle(done: (PackagesUiState) -> Boolean): PackagesUiState {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = uiState.value
            if (done(state)) return state
            check(System.currentTimeMillis() < end) { "view model stuck at $state" }
            Thread.sleep(50)
        }
    }

    @Test
    fun `subscribing goes through the checkout, then cancel and reactivate act on the paid subscription`() {
        val component = StandInBackend.signIn(app, "newphone", "newphone1234")
        val repository = component.packageRepositoryProvider.get() as PackageRepository
        val vm = PackagesViewModel(app, repository)
        val listed = vm.settle { it.packages.isNotEmpty() && !it.isLoading }
        assertEquals(listOf("Basic", "Family", "Weekend pass"), listed.packages.map { it.name })
        assertNull(listed.currentSubscription)

        vm.subscribe(listed.packages.first { it.name == "Family" })
        val url = vm.settle { it.checkoutUrl != null }.checkoutUrl!!
        vm.consumeCheckoutUrl()
        val sessionId = url.substringAfterLast('/')
        val checkout = StandInBackend.server.checkouts()[sessionId]!!
        assertEquals("open", checkout.get("status").asString)
        assertEquals(Result.Success(null), runBlocking { repository.getCurrentSubscription() })

        // The payment page is outside; the test stands in for the user paying there.
        checkout.addProperty("status", "paid")
        vm.loadCurrentSubscription()
        val active = vm.settle { it.currentSubscription != null }.currentSubscription!!
        assertTrue(active.isActive)
        assertEquals(2, active.packageId)
        assertFalse(active.cancelAtPeriodEnd)

        vm.cancelSubscription()
        assertTrue(vm.settle { it.currentSubscription?.cancelAtPeriodEnd == true }.snackbarMessage!!.startsWith("Your subscription ends on"))
        vm.consumeSnackbarMessage()

        vm.reactivateSubscription()
        val reactivated = vm.settle { !it.isReactivatingSubscription && it.currentSubscription?.cancelAtPeriodEnd == false }
        assertNull(reactivated.checkoutUrl)
        assertEquals(1, StandInBackend.server.checkouts().values.count { it.get("user_id").asLong == 3L })
    }

    @Test
    fun `a package listing no payment method is refused by the server, and subscribing is free again`() {
        val component = StandInBackend.signIn(app, "newphone", "newphone1234")
        val vm = PackagesViewModel(app, component.packageRepositoryProvider.get() as PackageRepository)
        val basic = vm.settle { it.packages.isNotEmpty() && !it.isLoading }.packages.first { it.name == "Basic" }

        vm.subscribe(basic.copy(supportedPaymentMethods = emptyList()))
        val refused = vm.settle { it.snackbarMessage != null }
        assertNull(refused.subscribingPackageId)
        assertNull(refused.checkoutUrl)
    }
}
