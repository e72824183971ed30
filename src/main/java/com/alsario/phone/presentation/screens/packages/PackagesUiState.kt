/*
 * Immutable snapshot of the packages screen: load status, package list and current subscription,
 * markers for subscribe, cancel and reactivate in progress, and optional message and checkout URL
 * fields.
 */
package com.alsario.phone.presentation.screens.packages

import com.alsario.phone.domain.model.CurrentSubscription
import com.alsario.phone.domain.model.SubscriptionPackage

data class PackagesUiState(
    val isLoading: Boolean,
    val packages: List<SubscriptionPackage>,
    val error: String?,
    val subscribingPackageId: Int?,
    val checkoutUrl: String?,
    val freeActivationMessage: String?,
    val snackbarMessage: String?,
    val currentSubscription: CurrentSubscription?,
    val isCancellingSubscription: Boolean,
    val isReactivatingSubscription: Boolean,
)
