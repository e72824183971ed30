/*
 * Renders one package card for a list index, reads the subscribing state from uiState on each
 * composition, and forwards subscribe taps to the view model.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.alsario.phone.domain.model.SubscriptionPackage

private class PackageItemContent(
    private val packages: List<SubscriptionPackage>,
    private val model: PackagesViewModel,
    private val uiState: State<PackagesUiState>,
) {

    @Composable
    fun LazyItemScope.Content(
        index: Int,
    ) {
        val sp = packages[index]
        Column {
            PackageCard(
                subscriptionPackage = sp,
                isCurrentPlan = uiState.value.currentSubscription?.let { it.isActive && it.packageId == sp.id } == true,
                onClick = { model.subscribe(sp) },
                subscribing = uiState.value.subscribingPackageId == sp.id,
            )
        }
    }

}
