/*
 * Compose pieces that render TitlePurchaseViewModel state and route user actions and launch
 * results back into it. The view model signals work through two fields: pendingCheckoutUrl, which
 * PurchaseCheckoutLauncher opens and then acknowledges with onCheckoutOpened, and
 * completionPending, which it acknowledges with onCompletionHandled before calling onCompleted.
 * The dialog and progress composables only call view model methods, so every change they cause
 * comes back through the shared state flow.
 */
package com.alsario.phone.presentation.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Launches whichever checkout URL is pending and reports whether it opened, then hands a
 * finished purchase back to the caller once.
 */
@Composable
internal fun PurchaseCheckoutLauncher(model: TitlePurchaseViewModel, onCompleted: () -> Unit) {
    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The effect is keyed on the URL, and onCheckoutOpened sets it back to null, so a reopen that
    // writes the same URL again still changes the key from null to that URL and relaunches.
    LaunchedEffect(state.pendingCheckoutUrl) {
        val url = state.pendingCheckoutUrl ?: return@LaunchedEffect
        val uri = url.toUri()
        val opened = try {
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
            true
        } catch (e: ActivityNotFoundException) {
            // No custom tabs provider: fall back to any app that can view the URL.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
        // Called on both success and failure so pendingCheckoutUrl is cleared; with opened false
        // the view model also sets packages_checkout_open_failed as the error.
        model.onCheckoutOpened(opened = opened)
    }
    LaunchedEffect(state.completionPending) {
        if (state.completionPending) {
            // The flag is reset before the callback, so the effect restarts with false and skips
            // its body, and onCompleted runs once per completion.
            model.onCompletionHandled()
            onCompleted()
        }
    }
}

/** Reopens a checkout that is already waiting for payment, so it is never created twice. */
@Composable
internal fun PurchaseRequiredDialog(model: TitlePurchaseViewModel, label: String, onDismiss: () -> Unit) {
    val state by model.state.collectAsStateWithLifecycle()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (state.checkout?.url != null) {
                FilledTonalButton(onClick = model::reopenCheckout, modifier = Modifier.fillMaxWidth()) {
                    Text(text = label)
                }
            }
        },
    )
}

/** Actions shown while a purchase waits for payment, and the dialog for a failed one. */
@Composable
internal fun TitlePurchaseProgress(
    model: TitlePurchaseViewModel,
    cancelLabel: String,
    reopenLabel: String,
    backLabel: String,
) {
    val state by model.state.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = model::cancel, modifier = Modifier.fillMaxWidth()) {
            Text(text = cancelLabel)
        }
        FilledTonalButton(onClick = model::reopenCheckout, modifier = Modifier.fillMaxWidth()) {
            Text(text = reopenLabel)
        }
    }
    // Copied to a local so the null check smart-casts it for stringResource.
    val errorRes = state.errorRes
    if (errorRes != null) {
        AlertDialog(
            onDismissRequest = model::clearError,
            confirmButton = {
                TextButton(onClick = model::clearError, modifier = Modifier.fillMaxWidth()) {
                    Text(text = backLabel)
                }
            },
            text = { Text(text = stringResource(errorRes)) },
        )
    }
}
