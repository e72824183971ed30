/*
 * Holds the whole purchase flow in one MutableStateFlow exposed read-only to the UI. purchase asks
 * PackageRepository.purchaseTitle with a fresh random key; an owned title completes at once, while
 * a checkout is stored with its URL marked pending and waitingForPayment set, then
 * pollUntilPurchased checks the title through StremioApi. The UI opens pending URLs and
 * acknowledges completion through onCheckoutOpened and onCompletionHandled. The one pollJob is
 * shared by purchase, pollUntilPurchased and cancel, so at most one poll loop runs.
 */
package com.alsario.phone.presentation.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.domain.model.PurchaseResult
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.PackageRepository
import app.domain.repository.StremioApi

/**
 * Drives buying one title: opens a checkout for the chosen offer and then polls the title
 * until it is reported purchased.
 *
 * The checkout is kept while payment is pending, so the user can reopen it instead of
 * starting a second one.
 */
@HiltViewModel
class TitlePurchaseViewModel @Inject constructor(
    private val packageRepository: PackageRepository,
    private val contentRepository: StremioApi,
) : ViewModel() {

    private val _state = MutableStateFlow(TitlePurchaseState())
    val state: StateFlow<TitlePurchaseState> = _state.asStateFlow()

    /**
     * Every method that starts or stops polling cancels the previous job first.
     */
    private var pollJob: Job? = null

    fun purchase(contentId: String, offer: ContentOffer) {
        // Blocks a second request while one is running or a checkout awaits payment; only cancel()
        // clears both flags to allow a new purchase.
        if (_state.value.inFlight || _state.value.waitingForPayment) return
        pollJob?.cancel()
        // Dropping the old checkout hides the reopen button while the request runs.
        _state.update { it.copy(inFlight = true, checkout = null, errorRes = null) }

        viewModelScope.launch {
            // Generated inside each call, so two calls to purchase never pass the same key.
            val key = UUID.randomUUID().toString()
            when (val result = packageRepository.purchaseTitle(contentId, offer.id, key)) {
                is Result.Success -> when (val outcome = result.data) {
                    PurchaseResult.AlreadyOwned ->
                        _state.update { it.copy(inFlight = false, purchased = true, completionPending = true) }

                    is PurchaseResult.Checkout -> {
                        // A null or blank URL counts as a failed purchase: purchase_failed is
                        // shown and no polling starts.
                        val checkoutUrl = outcome.checkout.url.takeUnless { it.isNullOrBlank() }
                        if (checkoutUrl == null) {
                            _state.update { it.copy(inFlight = false, errorRes = R.string.purchase_failed) }
                        } else {
                            _state.update {
                                it.copy(
                                    inFlight = false,
                                    checkout = outcome.checkout,
                                    pendingCheckoutUrl = checkoutUrl,
                                    waitingForPayment = true,
                                )
                            }
                            pollUntilPurchased(contentId)
                        }
                    }
                }
                is Result.Error -> _state.update { it.copy(inFlight = false, errorRes = R.string.purchase_failed) }
                else -> _state.update { it.copy(inFlight = false) }
            }
        }
    }

    /**
     * After the checkout is opened, polls the title every [POLL_INTERVAL_MS], up to [MAX_POLLS]
     * times, until it is reported purchased.
     * Never opens a second checkout for the same purchase.
     * On timeout: stops waiting and shows a timeout error.
     * On success: clears waiting state and sets completionPending so the caller can close.
     */
    private fun pollUntilPurchased(contentId: String) {
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            // 120 polls at 5000 ms each give 600000 ms; the delay comes first, so the first check
            // happens five seconds after the checkout is stored.
            repeat(MAX_POLLS) {
                delay(POLL_INTERVAL_MS)
                val result = contentRepository.fetchTorrents(contentId)
                // An error result, or a Success whose data is null, counts as not purchased and
                // the loop goes on.
                val details = (result as? Result.Success)?.let { it.data as ContentDetails? }
                if (details?.purchased == true) {
                    _state.update {
                        it.copy(
                            waitingForPayment = false,
                            checkout = null,
                            purchased = true,
                            completionPending = true,
                            rentalExpiresAt = details.rentalExpiresAt,
                        )
                    }
                    // Returning from the launch skips the timeout update below.
                    return@launch
                }
            }
            // Timed out: stop waiting and report it.
            _state.update { it.copy(waitingForPayment = false, errorRes = R.string.purchase_timeout) }
        }
    }

    fun cancel() {
        // Cancelling the job stops the loop at its next delay, so no later poll can set purchased
        // after a cancel.
        pollJob?.cancel()
        _state.update {
            it.copy(
                inFlight = false,
                waitingForPayment = false,
                checkout = null,
                pendingCheckoutUrl = null,
                errorRes = null,
            )
        }
    }

    fun reopenCheckout() {
        val current = _state.value
        if (current.checkout?.url == null) return
        // A blank URL leaves the state unchanged, so nothing is launched.
        val url = current.checkout.url.takeUnless { it.isNullOrBlank() } ?: return
        _state.update { it.copy(pendingCheckoutUrl = url) }
    }

    fun onCheckoutOpened(opened: Boolean) {
        _state.update {
            it.copy(
                pendingCheckoutUrl = null,
                errorRes = if (opened) it.errorRes else R.string.packages_checkout_open_failed,
            )
        }
    }

    fun onCompletionHandled() {
        // Without this reset, a later recomposition would see true and call onCompleted again.
        _state.update { it.copy(completionPending = false) }
    }

    fun clearError() {
        _state.update { it.copy(errorRes = null) }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 5000L // 5 seconds
        const val MAX_POLLS = 120          // 10 minutes total
    }
}
