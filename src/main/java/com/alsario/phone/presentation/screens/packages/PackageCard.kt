/*
 * Renders one subscription package as a card inside a column. It turns the package's minor-unit
 * price into a localized currency string and picks a billing label from the billing mode and
 * interval. It then lays out, top to bottom, the name and an optional badge, the description, the
 * price, the info chips and a subscribe button. If the platform formatter rejects the currency
 * code, the price falls back to a plain code-plus-number string. The button is disabled for the
 * current plan, and the subscribing flag only affects what the button shows.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.BillingInterval
import com.alsario.phone.domain.model.BillingMode
import com.alsario.phone.domain.model.SubscriptionPackage
import com.alsario.phone.presentation.theme.ThemeColors
import java.text.NumberFormat
import java.util.Locale

/**
 * Subscription package card with color-coded badge.
 */
@Composable
internal fun ColumnScope.PackageCard(
    subscriptionPackage: SubscriptionPackage,
    isCurrentPlan: Boolean,
    onClick: () -> Unit,
    subscribing: Boolean = false
) {
    // Uppercasing with Locale.US keeps the set lookups and Currency.getInstance independent of the
    // device locale, which could otherwise map letters like "i" to a different uppercase
    // character.
    val normalizedCurrency = subscriptionPackage.currency.uppercase(Locale.US)
    // Chooses how many minor units make one major unit. For priceCents 1999 this gives 19.99 by
    // default, 1999 for a zero-decimal currency and 1.999 for a three-decimal one.
    val (divisor, decimals) = when (normalizedCurrency) {
        in ZeroDecimalCurrencies -> 1 to 0
        in ThreeDecimalCurrencies -> 1000 to 3
        else -> 100 to 2
    }
    val price = subscriptionPackage.priceCents.toDouble() / divisor
    // Currency.getInstance throws for an unrecognized code, and the catch then yields text such as
    // "XYZ 19.99", using a US decimal point and the currency as stored.
    val priceDisplay = try {
        // The device locale decides separators and symbol placement, while the currency itself
        // comes from the package.
        val format = NumberFormat.getCurrencyInstance(java.util.Locale.getDefault())
        format.currency = java.util.Currency.getInstance(normalizedCurrency)
        // Pinning both digit limits makes the formatter follow the decimals chosen above rather
        // than its own default for that currency.
        format.minimumFractionDigits = decimals
        format.maximumFractionDigits = decimals
        format.format(price)
    } catch (_: Exception) {
        "${subscriptionPackage.currency} ${"%.${decimals}f".format(java.util.Locale.US, price)}"
    }

    // ONE_TIME billing takes precedence over any interval. A recurring package with a null
    // interval also gets the one-time label.
    val billingLabel = if (subscriptionPackage.billingMode == BillingMode.ONE_TIME) {
        overridableStringResource(R.string.packages_one_time)
    } else {
        when (subscriptionPackage.billingInterval) {
            BillingInterval.DAY -> overridableStringResource(R.string.packages_interval_day)
            BillingInterval.WEEK -> overridableStringResource(R.string.packages_interval_week)
            BillingInterval.MONTH -> overridableStringResource(R.string.packages_interval_month)
            BillingInterval.YEAR -> overridableStringResource(R.string.packages_interval_year)
            null -> overridableStringResource(R.string.packages_one_time)
        }
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all leftover width, so the badge stays pinned to the right
            // edge and a long name wraps instead of pushing it off.
            Text(
                text = subscriptionPackage.name,
                modifier = Modifier.weight(1f),
                color = ThemeColors.white,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // A blank badge text falls back to the "free" badge for free packages
            val badgeText = subscriptionPackage.badgeText
                ?.takeUnless(String::isBlank)
                ?: if (subscriptionPackage.isFree) overridableStringResource(R.string.packages_free_badge) else null
            // A badge appears only for non-blank custom text or for a free package.
            if (badgeText != null) {
                PackageBadge(
                    text = badgeText,
                    badgeColor = subscriptionPackage.badgeColor
                )
            }
        }

        // The spacer sits inside this check so that a missing description leaves no extra gap
        // above the price.
        if (!subscriptionPackage.description.isNullOrBlank()) {
            Spacer(Modifier.height(6.dp))
            Text(
                text = subscriptionPackage.description,
                color = ThemeColors.lightGray,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Spacer(Modifier.height(12.dp))

        Text(
            text = priceDisplay,
            color = ThemeColors.cyan,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )

        Text(
            text = billingLabel,
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.labelSmall
        )

        Spacer(Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The duration chip appears only when durationDays is set, but the device-limit chip
            // is always shown.
            subscriptionPackage.durationDays?.let { days ->
                InfoChip(
                    icon = Icons.Default.Schedule,
                    text = overridableStringResource(R.string.packages_duration_days, days)
                )
            }
            InfoChip(
                icon = Icons.Default.Devices,
                text = overridableStringResource(R.string.packages_max_devices, subscriptionPackage.maxDevices)
            )
        }

        Spacer(Modifier.height(16.dp))

        // Disabled colors are translucent versions of the enabled ones, so the current plan's
        // button stays visibly on-brand but muted.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            enabled = !isCurrentPlan,
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.cyan,
                contentColor = ThemeColors.blackBackground,
                disabledContainerColor = ThemeColors.cyan.copy(alpha = 0.4f),
                disabledContentColor = ThemeColors.blackBackground.copy(alpha = 0.6f)
            )
        ) {
            SubscribeButtonLabel(subscribing = subscribing)
        }
    }
}
