/*
 * Jetpack Compose UI for buying a title: offer buttons, rental-expiry text, a purchase-required
 * dialog, a waiting-for-payment dialog, an error dialog and price formatting, all rendering
 * TitlePurchaseViewModel state and routing user actions and launch results back into it.
 * TitlePurchaseSection and PurchaseRequiredDialog each get a TitlePurchaseViewModel from the
 * current ViewModelStoreOwner under the key "title_purchase_" plus the title id, so both screens
 * share one model for the same title. Picking an offer calls model.purchase, and everything shown
 * afterwards is driven by model.state. The view model signals work through two fields:
 * pendingCheckoutUrl, which PurchaseCheckoutLauncher opens and then acknowledges with
 * onCheckoutOpened, and completionPending, which it acknowledges with onCompletionHandled before
 * calling onCompleted. The dialog and progress composables only call view model methods, so every
 * change they cause comes back through the shared state flow. PurchaseRequiredDialog and
 * TitlePurchaseProgress each come in two overloads: one taking labels (reopen, cancel, back) and
 * one taking the title's data and an onPurchased callback.
 */
package com.alsario.phone.presentation.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.domain.model.PurchaseCheckout
import com.alsario.phone.presentation.theme.ThemeColors
import app.player.PlaybackNoticeMapper
import app.util.createViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Launches whichever checkout URL is pending and reports whether it opened, then hands a
 * finished purchase back to the caller once. Composes no UI; it only runs two effects that react
 * to the model's state, so every screen that can start a checkout composes it.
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

@Composable
fun PurchaseOfferButtons(
    offers: List<ContentOffer>,
    enabled: Boolean,
    onSelect: (ContentOffer) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // One full-width button per offer, all sharing the same enabled flag; an empty list leaves
        // an empty column.
        for (offer in offers) {
            Button(
                onClick = { onSelect(offer) },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan),
            ) {
                OfferLabelContent(offer = offer)
            }
        }
    }
}

@Composable
fun TitlePurchaseSection(
    details: ContentDetails,
    onPurchased: () -> Unit,
    // Each title gets its own view model instance, keyed by its id.
    model: TitlePurchaseViewModel = run {
        // Fails with IllegalStateException and this message when no owner is provided, instead of
        // creating a model that no owner would hold.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val factory = createViewModelFactory(owner)
        // Uses the owner's default creation extras when it supplies them, otherwise empty extras.
        val extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        // Same key format as in PurchaseRequiredDialog, so the section and the dialog for one
        // title resolve to the same model instance within one owner.
        viewModel(TitlePurchaseViewModel::class.java, owner, "title_purchase_" + details.id, factory, extras)
    },
) {
    val state by model.state.collectAsStateWithLifecycle()
    // Either source being true counts as purchased, so a purchase recorded in the model hides the
    // offers even while details still say not purchased.
    val purchasedLocally = state.purchased || details.purchased

    // The model's expiry wins; details are used only when the model has none.
    val rentalExpiresAt = state.rentalExpiresAt ?: details.rentalExpiresAt

    if (purchasedLocally && rentalExpiresAt != null) {
        Spacer(Modifier.height(10.dp))
        // If formatting returns null, the raw expiry string is shown as is.
        val rentalExpiresDisplay = PlaybackNoticeMapper.formatTimestamp(rentalExpiresAt) ?: rentalExpiresAt
        Text(
            text = overridableStringResource(R.string.purchase_rented_until, rentalExpiresDisplay),
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    // Offers appear only for an unpurchased title that has at least one offer.
    if (!purchasedLocally && details.offers.isNotEmpty()) {
        Spacer(Modifier.height(10.dp))
        // Buttons are disabled while a request is in flight or payment is awaited, so a second
        // purchase cannot start during a checkout.
        PurchaseOfferButtons(
            offers = details.offers,
            enabled = !state.inFlight && !state.waitingForPayment,
            onSelect = { offer -> model.purchase(details.id, offer) },
        )
    }

    // Always composed, so the checkout effects and the progress and error dialogs stay active even
    // when the offers are hidden.
    TitlePurchaseProgress(model = model, onPurchased = onPurchased)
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

@Composable
fun PurchaseRequiredDialog(
    detailsId: String,
    offers: List<ContentOffer>,
    onPurchased: () -> Unit,
    onClose: () -> Unit,
    model: TitlePurchaseViewModel = run {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val factory = createViewModelFactory(owner)
        val extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        viewModel(TitlePurchaseViewModel::class.java, owner, "title_purchase_$detailsId", factory, extras)
    },
) {
    val state = model.state.collectAsStateWithLifecycle()
    PurchaseCheckoutLauncher(model, onPurchased)
    // The confirm slot is empty; closing goes through onDismissRequest or the dismiss button, both
    // of which call onClose.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {},
        dismissButton = { PurchaseRequiredDismissButton(model = model, onClose = onClose) },
        title = { Text(text = "Purchase Required") },
        text = { PurchaseRequiredDialogContent(viewModel = model, offers = offers, purchaseId = detailsId, uiState = state) },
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

/** The dialog shown while a purchase waits for payment, and the dialog for a failed one. */
@Composable
fun TitlePurchaseProgress(model: TitlePurchaseViewModel, onPurchased: () -> Unit) {
    val state by model.state.collectAsStateWithLifecycle()
    PurchaseCheckoutLauncher(model, onPurchased)
    val checkout = state.checkout
    // Shown only when payment is awaited and checkout details exist. The empty onDismissRequest
    // means outside taps and back presses do not close it.
    if (state.waitingForPayment && checkout != null) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            dismissButton = { PurchaseCancelPendingButton(model = model) },
            title = null,
            text = {
                PurchaseCheckoutDialogContent(
                    checkout = checkout,
                    model = model,
                )
            },
        )
    }

    // An error dialog appears whenever errorRes is set; dismissing it calls clearError.
    state.errorRes?.let { res ->
        AlertDialog(
            onDismissRequest = { model.clearError() },
            title = null,
            text = { Text(text = overridableStringResource(res)) },
            confirmButton = { PurchaseErrorDismissButton(model = model) },
            dismissButton = null,
        )
    }
}

@Composable
fun WaitingForPayment(checkout: PurchaseCheckout, onPurchased: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val currency = checkout.currency.orEmpty()
        // The total line is shown only when amountCents is present.
        checkout.amountCents?.let { cents ->
            val total = formatPrice(cents, currency)
            // Tax counts only when it is positive; a null or zero tax selects the plain total
            // string. For example, taxCents 0 shows only the total.
            val tax = checkout.taxCents?.takeIf { it > 0 }
            Text(
                text = tax?.let {
                    overridableStringResource(R.string.purchase_total_with_tax, total, formatPrice(it, currency))
                } ?: overridableStringResource(R.string.purchase_total, total),
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(
                color = ThemeColors.cyan,
                strokeWidth = 2.dp,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = overridableStringResource(R.string.purchase_waiting_payment),
                color = ThemeColors.lightGray,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // This button calls onPurchased directly, without waiting for the model.
        OutlinedButton(
            onClick = onPurchased,
            modifier = Modifier.fillMaxWidth(),
        ) {
            TitlePurchaseCheckoutLabelLambda7(this)
        }
    }
}

/** Closes the purchase-required dialog: cancels any pending purchase, then calls [onClose]. */
@Composable
private fun PurchaseRequiredDismissButton(model: TitlePurchaseViewModel, onClose: () -> Unit) {
    TextButton(onClick = { model.cancel(); onClose() }, content = TitlePurchaseCloseLabelLambda2)
}

/** Stops waiting for the pending payment. */
@Composable
private fun PurchaseCancelPendingButton(model: TitlePurchaseViewModel) {
    TextButton(onClick = model::cancel, content = TitlePurchaseCloseLabelLambda2)
}

/** Closes the error dialog. */
@Composable
private fun PurchaseErrorDismissButton(model: TitlePurchaseViewModel) {
    TextButton(onClick = model::clearError, content = TitlePurchaseCloseLabelLambda6)
}

/** The waiting-for-payment view of [checkout]; its button reopens the checkout. */
@Composable
private fun PurchaseCheckoutDialogContent(checkout: PurchaseCheckout, model: TitlePurchaseViewModel) {
    WaitingForPayment(checkout = checkout, onPurchased = model::reopenCheckout)
}

/**
 * Turns a whole number of cents into text for the given currency code, after trimming and
 * upper-casing the code. For example, 1999 with " usd" becomes 19.99 formatted as USD in the
 * default locale.
 */
fun formatPrice(cents: Long, currencyCode: String): String {
    val normalized = currencyCode.trim().uppercase()
    // Currency.getInstance throws for an unrecognised code, and the fallback catches that. For
    // example, 1999 with "xyz1" gives "19.99 XYZ1", with the default locale's decimal separator.
    return runCatching {
        // Setting the currency on a currency NumberFormat also sets its fraction digits from that
        // currency. For example, 1999 cents in JPY shows as 20 yen with no decimals.
        NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance(normalized)
        }.format(cents / 100.0)
    }.getOrElse {
        // Unknown currency codes fall back to a plain amount followed by the code.
        String.format(Locale.getDefault(), "%.2f %s", cents / 100.0, normalized).trim()
    }
}
