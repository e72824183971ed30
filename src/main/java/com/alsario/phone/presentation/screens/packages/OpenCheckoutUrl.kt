/*
 * Opens the checkout address held in the packages UI state, tries a plain VIEW intent if the first
 * launch finds no activity, and shows a snackbar if that fails too.
 */
package com.alsario.phone.presentation.screens.packages

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun openCheckoutUrl(
    context: Context,
    scope: CoroutineScope,
    model: PackagesViewModel,
    uiState: State<PackagesUiState>,
    snackbarHostState: SnackbarHostState,
    message: String,
) {

    // If no checkout address is pending, nothing is launched and nothing is consumed.
    val url = uiState.value.checkoutUrl ?: return

    val uri = Uri.parse(url)

    try {
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    } catch (_: ActivityNotFoundException) {
        // Fall back to a plain VIEW intent; if nothing handles it either, tell the user.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (_: ActivityNotFoundException) {
            // showSnackbar suspends until dismissed, so it runs in its own coroutine and does not
            // hold up consumption.
            scope.launch {
                snackbarHostState.showSnackbar(message)
            }
        }
    }

    // Clears the address whatever the launch outcome, so it is acted on once.
    model.consumeCheckoutUrl()
}
