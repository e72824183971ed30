/*
 * Holds the state of a subscription-package screen and runs its network calls: it loads the
 * package list and the current subscription on creation, starts a subscription, and cancels or
 * reactivates one. Each action launches a coroutine in viewModelScope and calls PackageRepository.
 * It then folds the Result into one immutable PackagesUiState through update, so the screen reads
 * a single StateFlow. One-shot outputs (checkoutUrl, freeActivationMessage, snackbarMessage) stay
 * set until the screen calls the matching consume method, which clears them. Errors are logged and
 * turned into user text by NetworkErrorFormatter with the application context.
 */
package com.alsario.phone.presentation.screens.packages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SubscriptionPackage
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.domain.repository.PackageRepository
import app.error.NetworkErrorFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class PackagesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val packageRepository: PackageRepository
) : ViewModel() {

    /**
     * Single source of truth for the screen; every field starts empty, null or false, so nothing
     * is shown as loaded until the init calls return.
     */
    private val _uiState = MutableStateFlow(
        PackagesUiState(
            isLoading = false,
            packages = emptyList(),
            error = null,
            subscribingPackageId = null,
            checkoutUrl = null,
            freeActivationMessage = null,
            snackbarMessage = null,
            currentSubscription = null,
            isCancellingSubscription = false,
            isReactivatingSubscription = false
        )
    )
    /**
     * Read-only view handed to the screen; only this class writes _uiState.
     */
    val uiState: StateFlow<PackagesUiState> = _uiState.asStateFlow()

    /**
     * Each load launches its own coroutine, so the two requests run side by side and may finish in
     * either order; they write different fields, so neither overwrites the other's result.
     */
    init {
        loadPackages()
        loadCurrentSubscription()
    }

    fun loadPackages() {
        viewModelScope.launch {
            // Clears any earlier error so a retry doesn't keep showing the old message while
            // loading.
            _uiState.update { it.copy(isLoading = true, error = null) }
            when (val result = packageRepository.getPackages()) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(isLoading = false, packages = result.data)
                    }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load packages")
                    // On failure the previous package list is kept; only the loading flag and the
                    // error text change.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        )
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    fun subscribe(subscriptionPackage: SubscriptionPackage) {
        // Prevent multiple simultaneous subscribe requests
        if (_uiState.value.subscribingPackageId != null) {
            return
        }

        viewModelScope.launch {
            // Records which package is in progress so the screen can mark that item; any non-null
            // value also makes later subscribe calls return early.
            _uiState.update {
                it.copy(
                    subscribingPackageId = subscriptionPackage.id
                )
            }

            // The first listed payment method is sent as the provider; with none listed, none is
            // sent.
            val provider = subscriptionPackage.supportedPaymentMethods.firstOrNull()
            when (val result = packageRepository.subscribe(subscriptionPackage.id, provider)) {
                is Result.Success -> {
                    val url = result.data.url
                    // A non-blank URL means payment is needed and the screen must open checkout. A
                    // null or blank URL is treated as a free activation, and the package name is
                    // exposed for a confirmation message.
                    if (!url.isNullOrBlank()) {
                        _uiState.update { it.copy(subscribingPackageId = null, checkoutUrl = url) }
                    } else {
                        _uiState.update {
                            it.copy(
                                subscribingPackageId = null,
                                freeActivationMessage = subscriptionPackage.name
                            )
                        }
                    }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to start subscription")
                    // subscribingPackageId is reset on every branch, so subscribe accepts new
                    // requests again whatever the outcome.
                    _uiState.update {
                        it.copy(
                            subscribingPackageId = null,
                            snackbarMessage = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        )
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Called by the screen once it has handled the URL, so later state emissions no longer carry
     * it.
     */
    fun consumeCheckoutUrl() {
        _uiState.update { it.copy(checkoutUrl = null) }
    }

    fun consumeFreeActivationMessage() {
        _uiState.update { it.copy(freeActivationMessage = null) }
    }

    fun consumeSnackbarMessage() {
        _uiState.update { it.copy(snackbarMessage = null) }
    }

    /**
     * Failures are only logged: currentSubscription keeps its previous value and no error reaches
     * the UI.
     */
    fun loadCurrentSubscription() {
        viewModelScope.launch {
            when (val result = packageRepository.getCurrentSubscription()) {
                is Result.Success -> _uiState.update { it.copy(currentSubscription = result.data) }
                is Result.Error -> Timber.e(result.exception, "Failed to load subscription status")
                is Result.Loading -> {}
            }
        }
    }

    /** Cancels the subscription and shows the returned message in a snackbar. */
    fun cancelSubscription() {
        // Ignores repeated calls while a cancel request is in flight.
        if (_uiState.value.isCancellingSubscription) return
        viewModelScope.launch {
            _uiState.update { it.copy(isCancellingSubscription = true) }
            when (val result = packageRepository.cancelSubscription()) {
                is Result.Success -> {
                    // A null message from the server falls back to a fixed English text.
                    _uiState.update {
                        it.copy(
                            isCancellingSubscription = false,
                            snackbarMessage = result.data.message ?: "Subscription canceled"
                        )
                    }
                    // Refreshes currentSubscription so the screen reflects the new status; this
                    // launches a separate coroutine and does not wait for it.
                    loadCurrentSubscription()
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to cancel subscription")
                    _uiState.update {
                        it.copy(
                            isCancellingSubscription = false,
                            snackbarMessage = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        )
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Reactivates the current subscription.
     * A returned checkout URL is exposed in the UI state to be opened.
     */
    fun reactivateSubscription() {
        if (_uiState.value.isReactivatingSubscription) return
        // Without a loaded subscription there is nothing to reactivate, so the call returns
        // silently, for example after loadCurrentSubscription failed.
        val sub = _uiState.value.currentSubscription ?: return
        val packageId = sub.packageId
        // Uses the provider stored on the subscription, else the first payment method of its
        // package; when both are absent the provider is null and is passed to resubscribe as is.
        val provider = sub.paymentProvider ?: sub.subscriptionPackage?.supportedPaymentMethods?.firstOrNull()
        viewModelScope.launch {
            _uiState.update { it.copy(isReactivatingSubscription = true) }
            when (val result = packageRepository.resubscribe(packageId, provider)) {
                is Result.Success -> {
                    val url = result.data.url
                    // Unlike subscribe, a blank URL sets no message here; the screen sees the
                    // outcome only through the reload below.
                    if (!url.isNullOrBlank()) {
                        _uiState.update { it.copy(checkoutUrl = url, isReactivatingSubscription = false) }
                    } else {
                        _uiState.update { it.copy(isReactivatingSubscription = false) }
                    }
                    // Reloaded on every success, whether or not a checkout URL came back.
                    loadCurrentSubscription()
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to reactivate subscription")
                    _uiState.update {
                        it.copy(
                            isReactivatingSubscription = false,
                            snackbarMessage = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        )
                    }
                }
                is Result.Loading -> {}
            }
        }
    }
}
