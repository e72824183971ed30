/*
 * Implements PackageRepository on top of ApiService for the package catalogue, subscription
 * status, subscribe, resubscribe, cancellation and single-title purchase, turning each HTTP
 * response into a domain Result. Every method takes the same path: a successful response is mapped
 * field by field into a domain model. A failed response has its error body read, logged and
 * reduced to a message by extractErrorMessage. Any thrown exception is logged and wrapped in
 * Result.Error. Only the injected apiService is held, so the methods can be called in any order;
 * purchaseTitle differs by treating HTTP 409 as success and keeping the status code on failure.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import app.util.toSubscriptionPackage
import app.domain.repository.PackageRepository
import com.alsario.phone.core.error.ApiStatusException
import com.alsario.phone.data.remote.dto.PurchaseTitleRequestDto
import com.alsario.phone.data.remote.dto.SubscribeRequestDto
import com.alsario.phone.domain.model.CurrentSubscription
import com.alsario.phone.domain.model.PurchaseCheckout
import com.alsario.phone.domain.model.PurchaseResult
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SubscriptionCancellation
import com.alsario.phone.domain.model.SubscriptionCheckout
import com.alsario.phone.domain.model.SubscriptionPackage
import org.json.JSONObject
import timber.log.Timber
import java.util.UUID

class PackageRepositoryImpl(
    private val apiService: ApiService
) : PackageRepository {

    /**
     * Returns the non-blank "message" field of a JSON error body. It returns null for a null or
     * blank body, or for JSON without such a field, so callers fall back to their own default
     * text. For example {"message":"Card declined"} gives "Card declined" and {"error":"x"} gives
     * null; a plain-text body longer than 120 characters is cut to its first 120.
     */
    private fun extractErrorMessage(body: String?): String? {
        if (body.isNullOrBlank()) return null
        return try {
            val obj = JSONObject(body)
            obj.optString("message").takeIf { it.isNotBlank() }
        } catch (_: Exception) {
            // Not JSON: fall back to the start of the raw body.
            body.take(120)
        }
    }

    override suspend fun getPackages(): Result<List<SubscriptionPackage>> {
        return try {
            val response = apiService.getPackages()
            if (response.isSuccessful) {
                // A successful response with no body yields an empty list, not an error.
                val result = response.body()?.map { it.toSubscriptionPackage() } ?: emptyList()
                Result.Success(result)
            } else {
                // The error body is read into one variable and reused for both the message and the
                // log, because a response body stream can be consumed only once.
                val errorBody = response.errorBody()?.string()
                val message = extractErrorMessage(errorBody) ?: "Failed to load packages"
                Timber.e("Failed to load packages: $errorBody")
                Result.Error(Exception(message))
            }
        } catch (e: Exception) {
            Timber.e(e, "Get packages error")
            Result.Error(e)
        }
    }

    override suspend fun subscribe(packageId: Int, provider: String?): Result<SubscriptionCheckout> {
        return try {
            // A new random UUID string is generated on every call and passed as the first
            // argument, so no two calls share it.
            val response = apiService.subscribe(UUID.randomUUID().toString(), SubscribeRequestDto(packageId = packageId, paymentProvider = provider))
            if (response.isSuccessful) {
                // The body may be null; every checkout field then becomes null while the result is
                // still Success, so callers must handle a checkout without a url.
                val body = response.body()
                Result.Success(
                    SubscriptionCheckout(
                        url = body?.url,
                        sessionId = body?.sessionId,
                        paymentProvider = body?.paymentProvider
                    )
                )
            } else {
                val errorBody = response.errorBody()?.string()
                val message = extractErrorMessage(errorBody) ?: "Failed to start subscription"
                Timber.e("Failed to subscribe: $errorBody")
                Result.Error(Exception(message))
            }
        } catch (e: Exception) {
            Timber.e(e, "Subscribe error")
            Result.Error(e)
        }
    }

    override suspend fun getCurrentSubscription(): Result<CurrentSubscription?> {
        return try {
            val response = apiService.getSubscriptionStatus()
            if (response.isSuccessful) {
                // Both an empty body and a body without a subscription mean there is no current
                // subscription: Success(null), not an error.
                val body = response.body() ?: return Result.Success(null)
                val subscription = body.subscription ?: return Result.Success(null)

                // managedByReseller and pkg are read from the outer body, while the other fields
                // come from the nested subscription object.
                Result.Success(
                    CurrentSubscription(
                        packageId = subscription.packageId,
                        paymentProvider = subscription.paymentProvider,
                        status = subscription.status,
                        currentPeriodEnd = subscription.currentPeriodEnd,
                        cancelAtPeriodEnd = subscription.cancelAtPeriodEnd,
                        managedByReseller = body.managedByReseller,
                        subscriptionPackage = body.pkg?.toSubscriptionPackage()
                    )
                )
            } else {
                val errorBody = response.errorBody()?.string()
                val message = extractErrorMessage(errorBody) ?: "Failed to load subscription status"
                Timber.e("Failed to load subscription status: $errorBody")
                Result.Error(Exception(message))
            }
        } catch (e: Exception) {
            Timber.e(e, "Get subscription status error")
            Result.Error(e)
        }
    }

    override suspend fun cancelSubscription(): Result<SubscriptionCancellation> {
        return try {
            val response = apiService.cancelSubscription()
            if (response.isSuccessful) {
                // As in subscribe, a missing body still gives Success, with every cancellation
                // field null.
                val body = response.body()
                Result.Success(
                    SubscriptionCancellation(
                        message = body?.message,
                        messageCode = body?.messageCode,
                        cancelAtPeriodEnd = body?.cancelAtPeriodEnd,
                        providerCancellation = body?.providerCancellation,
                        currentPeriodEnd = body?.currentPeriodEnd
                    )
                )
            } else {
                val errorBody = response.errorBody()?.string()
                val message = extractErrorMessage(errorBody) ?: "Failed to cancel subscription"
                Timber.e("Failed to cancel subscription: $errorBody")
                Result.Error(Exception(message))
            }
        } catch (e: Exception) {
            Timber.e(e, "Cancel subscription error")
            Result.Error(e)
        }
    }

    override suspend fun purchaseTitle(
        contentId: String,
        offerId: String,
        idempotencyKey: String
    ): Result<PurchaseResult> {
        return try {
            val response = apiService.purchaseTitle(
                contentId = contentId,
                idempotencyKey = idempotencyKey,
                request = PurchaseTitleRequestDto(offerId = offerId)
            )
            // The 409 branch must stay ahead of else. Without it, an already-owned title would
            // come back as ApiStatusException(409, ...) instead of Success(AlreadyOwned).
            when {
                // HTTP 409: the title is already owned.
                response.code() == 409 -> Result.Success(PurchaseResult.AlreadyOwned)
                response.isSuccessful -> {
                    val body = response.body()
                    // A successful response without a body is an Error here, whereas subscribe and
                    // resubscribe return a checkout of nulls.
                    if (body == null) Result.Error(Exception("Failed to start purchase"))
                    else Result.Success(
                        PurchaseResult.Checkout(
                            PurchaseCheckout(
                                url = body.url,
                                sessionId = body.sessionId,
                                paymentProvider = body.paymentProvider,
                                purchaseId = body.purchaseId,
                                amountCents = body.amountCents,
                                taxCents = body.taxCents,
                                currency = body.currency
                            )
                        )
                    )
                }
                else -> {
                    // This error body is not passed through extractErrorMessage. The raw body
                    // text, or the default when it is null, becomes the exception message
                    // alongside the status code.
                    val errorBody = response.errorBody()?.string()
                    Timber.e("Failed to purchase title: $errorBody")
                    // Carry the HTTP status so callers can branch on it.
                    Result.Error(
                        ApiStatusException(
                            response.code(),
                            errorBody ?: "Failed to start purchase"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Purchase title error")
            Result.Error(e)
        }
    }

    override suspend fun resubscribe(packageId: Int, provider: String?): Result<SubscriptionCheckout> {
        return try {
            // Unlike subscribe, no generated UUID is sent with this request.
            val response = apiService.resubscribe(SubscribeRequestDto(packageId = packageId, paymentProvider = provider))
            if (response.isSuccessful) {
                val body = response.body()
                Result.Success(
                    SubscriptionCheckout(
                        url = body?.url,
                        sessionId = body?.sessionId,
                        paymentProvider = body?.paymentProvider
                    )
                )
            } else {
                val errorBody = response.errorBody()?.string()
                val message = extractErrorMessage(errorBody) ?: "Failed to resubscribe"
                Timber.e("Failed to resubscribe: $errorBody")
                Result.Error(Exception(message))
            }
        } catch (e: Exception) {
            Timber.e(e, "Resubscribe error")
            Result.Error(e)
        }
    }

}
