/*
 * Converts the API's package record into the subscription domain model. Most fields are copied
 * unchanged, and the billing mode and interval strings become enums. Any billing mode other than
 * the exact string one_time, including ONE_TIME, becomes recurring.
 */
package app.util

import com.alsario.phone.data.remote.dto.PackageDto
import com.alsario.phone.domain.model.BillingInterval
import com.alsario.phone.domain.model.BillingMode
import com.alsario.phone.domain.model.SubscriptionPackage

/**
 * Maps a [PackageDto] from the API to a domain [SubscriptionPackage] model.
 *
 * Billing modes other than "one_time" map to recurring; unknown or missing billing intervals map
 * to null.
 */
fun PackageDto.toSubscriptionPackage() = SubscriptionPackage(
    id = id,
    name = name,
    description = description,
    priceCents = priceCents,
    currency = currency,
    billingMode = when (billingMode) {
        "one_time" -> BillingMode.ONE_TIME
        else -> BillingMode.RECURRING
    },
    billingInterval = billingInterval?.let {
        // Matching is exact and case-sensitive, so Month or monthly becomes null just as a missing
        // interval does, and the mapping does not fail.
        when (it) {
            "month" -> BillingInterval.MONTH
            "day" -> BillingInterval.DAY
            "week" -> BillingInterval.WEEK
            "year" -> BillingInterval.YEAR
            else -> null
        }
    },
    durationDays = durationDays,
    maxDevices = maxDevices,
    deviceCount = deviceCount,
    badgeText = badgeText,
    badgeColor = badgeColor,
    supportedPaymentMethods = supportedPaymentMethods,
)
