/*
 * Shows the purchase-required message, then either a waiting-for-payment view or the offer
 * buttons, and then any error, all read from one state object. Taps on the buttons and reopen
 * requests go back to the view model.
 */
package com.alsario.phone.presentation.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun PurchaseRequiredDialogContent(
    viewModel: TitlePurchaseViewModel,
    offers: List<ContentOffer>,
    purchaseId: String,
    uiState: State<TitlePurchaseState>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = overridableStringResource(AppResources.string.purchase_required_body),
            style = MaterialTheme.typography.bodyMedium,
            color = ThemeColors.lightGray,
        )
        // Reading the state value during composition makes this content recompose whenever the
        // state changes.
        val state = uiState.value
        // Copying it into a local lets the null check below smart-cast it to non-null.
        val checkout = state.checkout
        // The waiting view needs both the flag and a checkout. If either is missing, the offers
        // are shown instead.
        if (state.waitingForPayment && checkout != null) {
            WaitingForPayment(
                checkout = checkout,
                onPurchased = viewModel::reopenCheckout,
            )
        } else {
            PurchaseOfferButtons(
                offers = offers,
                enabled = !state.inFlight,
                onSelect = { viewModel.purchase(purchaseId, it) },
            )
        }
        // The error sits outside the if, so it shows under either branch.
        state.errorRes?.let { errorRes ->
            Text(
                text = overridableStringResource(errorRes),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
