/*
 * Jetpack Compose UI for buying a title: offer buttons, rental-expiry text, a purchase-required
 * dialog, a waiting-for-payment dialog, an error dialog and price formatting. TitlePurchaseSection
 * and PurchaseRequiredDialog each get a TitlePurchaseViewModel from the current
 * ViewModelStoreOwner under the key "title_purchase_" plus the title id, so both screens share one
 * model for the same title. Picking an offer calls model.purchase, and everything shown afterwards
 * is driven by model.state. PurchaseCheckoutLauncher turns changes in that state into calls to
 * startPendingCheckout and completePurchase.
 */
package com.alsario.phone.presentation.purchase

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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.core.apptext.overridableStringResourceFormat
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.domain.model.PurchaseCheckout
import com.alsario.phone.presentation.theme.ThemeColors
import app.player.PlaybackNoticeMapper
import util.createViewModelFactory
import util.viewModel
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Composes no UI; it only runs two effects that react to the model's state, so every screen that
 * can start a checkout composes it.
 */
@Composable
internal fun PurchaseCheckoutLauncher(model: TitlePurchaseViewModel, onPurchased: () -> Unit) {
    val context = LocalContext.current
    val state by model.state.collectAsStateWithLifecycle()
    val launchUrl = state.pendingCheckoutUrl
    // Keyed on the URL, so this restarts whenever pendingCheckoutUrl changes, including on first
    // composition. It receives the state snapshot from the composition that launched it.
    LaunchedEffect(launchUrl) {
        startPendingCheckout(model, context, state)
    }
    // Keyed on completionPending, so completePurchase runs on first composition and again each
    // time that flag flips, with onPurchased passed through.
    LaunchedEffect(state.completionPending) {
        completePurchase(model, onPurchased, state)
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
                PurchaseOfferButtonLabel(offer = offer)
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
            text = overridableStringResourceFormat(R.string.purchase_rented_until, rentalExpiresDisplay),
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
            onSelect = { offer -> model.purchase(details, offer) },
        )
    }

    // Always composed, so the checkout effects and the progress and error dialogs stay active even
    // when the offers are hidden.
    TitlePurchaseProgress(model = model, onPurchased = onPurchased)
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
    val state by model.state.collectAsStateWithLifecycle()
    PurchaseCheckoutLauncher(model, onPurchased)
    // The confirm slot is empty; closing goes through onDismissRequest or the dismiss button, both
    // of which call onClose.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {},
        dismissButton = { PurchaseRequiredDismissButton(model = model, onClose = onClose) },
        title = { Text(text = "Purchase Required") },
        text = { PurchaseRequiredDialogContent(model = model, offers = offers, detailsId = detailsId, state = state) },
    )
}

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
                    overridableStringResourceFormat(R.string.purchase_total_with_tax, total, formatPrice(it, currency))
                } ?: overridableStringResourceFormat(R.string.purchase_total, total),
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
            PurchaseCheckoutNotCompletedButtonLabel()
        }
    }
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
