/*
 * Turns a throwable into a localized user-facing message. It first looks for a JSON object with a
 * "code" field, taken from an HTTP error body or else from the exception message, and maps that
 * code through getMessageForCode. A missing, unknown or unparseable code gives an empty string,
 * which makes getErrorMessage fall back to choosing a message by exception type and, for HTTP
 * errors, by status code. Every throwable is logged before any message is built.
 */
package app.error

import android.content.Context
import com.alsario.phone.AppResources
import com.alsario.phone.core.error.AuthException
import com.alsario.phone.core.error.ContentException
import com.alsario.phone.core.error.NetworkException
import java.io.IOException
import java.net.SocketTimeoutException
import org.json.JSONObject
import timber.log.Timber

class ErrorMessages {

    /**
     * Returns the code-based message when one is found and otherwise the fallback. Network, auth
     * and content exceptions prefer their own non-null message over the resource text, so whatever
     * text they carry is shown unchanged.
     */
    fun getErrorMessage(context: Context, throwable: Throwable): String {
        Timber.e(throwable, "Error occurred: ${throwable.message}")
        
        // Try to extract error code from response
        val codeMessage = try {
            // Only an HttpException's error body is read, and reading it with string() consumes
            // that body. For any other throwable the message itself is tried as JSON, so an
            // exception whose message is a JSON object with a known code also gets a code-based
            // message.
            val errorBody = when (throwable) {
                is retrofit2.HttpException -> throwable.response()?.errorBody()?.string()
                else -> throwable.message
            }
            
            // Only text whose trimmed form starts with "{" is parsed. For example, an HTML error
            // page or a plain sentence skips parsing and yields an empty codeMessage.
            if (!errorBody.isNullOrBlank() && errorBody.trim().startsWith("{")) {
                // A body without a "code" field gives "", and JSONObject throws on malformed JSON,
                // which the catch turns into an empty result.
                val errorCode = JSONObject(errorBody).optString("code", "")
                // If we have an error code, use it to get a specific message
                if (errorCode.isNotBlank()) getMessageForCode(context, errorCode) else ""
            } else ""
        } catch (e: Exception) {
            // Parse failures never escape this method; they only log a warning and fall through to
            // the type-based messages.
            Timber.w(e, "Failed to parse error code from response body")
            ""
        }
        
        // An empty string means no usable code, and this includes codes that getMessageForCode
        // does not know.
        if (codeMessage.isNotEmpty()) {
            return codeMessage
        }
        
        // Fall back to exception type-based messages
        return when (throwable) {
            is NetworkException -> {
                // A message that is null falls back to the resource text, but an empty, non-null
                // message is returned as it is.
                throwable.message ?: context.getString(AppResources.string.network_error)
            }

            is AuthException -> {
                throwable.message ?: context.getString(AppResources.string.error_auth_failed)
            }

            is ContentException -> {
                throwable.message ?: context.getString(AppResources.string.no_content)
            }

            is retrofit2.HttpException -> {
                // The 502 and 503 branch comes before the 500..599 range because when takes the
                // first match. So 503 gives the service-unavailable text, 500 gives the generic
                // server error, and an unlisted status such as 418 gives the unknown error.
                when (throwable.code()) {
                    400 -> context.getString(AppResources.string.error_validation)
                    401 -> context.getString(AppResources.string.error_auth_failed)
                    403 -> context.getString(AppResources.string.error_forbidden)
                    404 -> context.getString(AppResources.string.error_not_found)
                    408 -> context.getString(AppResources.string.error_network_timeout)
                    429 -> context.getString(AppResources.string.error_rate_limited)
                    502, 503 -> context.getString(AppResources.string.error_service_unavailable)
                    in 500..599 -> context.getString(AppResources.string.error_server)
                    else -> context.getString(AppResources.string.unknown_error)
                }
            }

            is IOException -> {
                // SocketTimeoutException is an IOException subclass, so it is separated out inside
                // this branch; every other IO failure counts as a network error.
                when (throwable) {
                    is SocketTimeoutException -> context.getString(AppResources.string.error_network_timeout)
                    else -> context.getString(AppResources.string.network_error)
                }
            }

            else -> context.getString(AppResources.string.unknown_error)
        }
    }
    
    /**
     * Get human-readable message for specific error codes.
     */
    fun getMessageForCode(context: Context, code: String): String {
        // Codes match exactly and case-sensitively, and synonyms share one message: both
        // device-limit codes, for example, give the same text. Unknown codes return "", which
        // getErrorMessage treats as having no match.
        return when (code) {
            "DEVICE_LIMIT_REACHED", "DEVICE_LIMIT_EXCEEDED" -> 
                context.getString(AppResources.string.error_device_limit)
            "AUTH_FAILED", "INVALID_PASSWORD", "USER_NOT_FOUND", "AUTHENTICATION_FAILED" -> 
                context.getString(AppResources.string.error_auth_failed)
            "SUBSCRIPTION_EXPIRED" -> 
                context.getString(AppResources.string.error_subscription_expired)
            "ACCOUNT_BANNED" -> 
                context.getString(AppResources.string.error_account_banned)
            "RATE_LIMITED" -> 
                context.getString(AppResources.string.error_rate_limited)
            "VALIDATION_ERROR" -> 
                context.getString(AppResources.string.error_validation)
            "NOT_FOUND" -> 
                context.getString(AppResources.string.error_not_found)
            "FORBIDDEN" -> 
                context.getString(AppResources.string.error_forbidden)
            "SERVER_ERROR" -> 
                context.getString(AppResources.string.error_server)
            "SERVICE_UNAVAILABLE" -> 
                context.getString(AppResources.string.error_service_unavailable)
            "TIMEOUT" -> 
                context.getString(AppResources.string.error_network_timeout)
            "PREMIUM_REQUIRED" -> 
                context.getString(AppResources.string.playback_premium_required)
            "PIN_REQUIRED" -> 
                context.getString(AppResources.string.playback_pin_required)
            "LICENSE_REQUIRED" -> 
                context.getString(AppResources.string.error_license_required)
            "EXTENDED_LICENSE_REQUIRED" -> 
                context.getString(AppResources.string.error_extended_license_required)
            "CHANNEL_OFFLINE" -> 
                context.getString(AppResources.string.channel_offline_default)
            "PROFILE_LOCKED" -> 
                context.getString(AppResources.string.error_profile_locked)
            "REAUTH_REQUIRED" -> 
                context.getString(AppResources.string.error_reauth_required)
            "TWO_FACTOR_REQUIRED" -> 
                context.getString(AppResources.string.error_two_factor_required)
            "ACCOUNT_INACTIVE" ->
                context.getString(AppResources.string.error_account_inactive)
            "ACCOUNT_SUSPENDED_SHARING" ->
                context.getString(AppResources.string.error_account_suspended_sharing)
            "INSUFFICIENT_CREDITS" ->
                context.getString(AppResources.string.error_insufficient_credits)
            "MAX_SECURE_SESSIONS_REACHED" ->
                context.getString(AppResources.string.error_max_secure_sessions)
            "DEVICE_DISCONNECTED" ->
                context.getString(AppResources.string.error_device_disconnected)
            "CONNECTION_LIMIT_REACHED" ->
                context.getString(AppResources.string.error_connection_limit_reached)
            "PURCHASE_REQUIRED" ->
                context.getString(AppResources.string.purchase_required_body)
            else -> ""
        }
    }
}
