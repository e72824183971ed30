/*
 * Declares subscription packages and purchases: listing packages, subscribing, resubscribing and
 * cancelling, the current subscription, and buying a single title. Every call suspends and returns
 * a Result.
 */
package app.domain.repository

import com.alsario.phone.domain.model.CurrentSubscription
import com.alsario.phone.domain.model.PurchaseResult
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SubscriptionCancellation
import com.alsario.phone.domain.model.SubscriptionCheckout
import com.alsario.phone.domain.model.SubscriptionPackage

interface PackageRepository {
    /** Lists the packages on offer. */
    suspend fun getPackages(): Result<List<SubscriptionPackage>>
    /** Starts a subscription to a package through a payment provider; a null [provider] is sent without one. */
    suspend fun subscribe(packageId: Int, provider: String?): Result<SubscriptionCheckout>
    /** The current subscription, or null when there is none. */
    suspend fun getCurrentSubscription(): Result<CurrentSubscription?>
    /** Cancels the current subscription. */
    suspend fun cancelSubscription(): Result<SubscriptionCancellation>
    /** Buys one title through one of its offers; [idempotencyKey] makes a retried request safe. */
    suspend fun purchaseTitle(contentId: String, offerId: String, idempotencyKey: String): Result<PurchaseResult>
    /** Subscribes again to a package after a cancellation; a null [provider] is sent without one. */
    suspend fun resubscribe(packageId: Int, provider: String?): Result<SubscriptionCheckout>
}
