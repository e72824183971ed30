/*
 * Classifies a refused playback start into a PlaybackBlock by running a fixed chain of checks on
 * the exception's status and message, which is treated as the response body. A CHANNEL_OFFLINE
 * body is checked first, for any status. Next come the 403 body codes PIN_REQUIRED,
 * PURCHASE_REQUIRED and PREMIUM_REQUIRED, then ApiErrorParser as the fallback, and the first match
 * wins. disconnectNotice and forbiddenNotice are public and build the same localized notices for
 * revocation and suspension info. formatTimestamp, isEmbedded and isHttpUrl are independent
 * helpers.
 */
package app.player

import app.util.ApiErrorParser
import app.util.toContentOffers
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alsario.phone.R
import com.alsario.phone.core.error.ApiStatusException
import com.alsario.phone.data.remote.dto.ContentOfferDto
import com.alsario.phone.presentation.player.PlaybackNoticeAction
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import session.AuthLost
import session.RevokeInfo
import session.Revoked
import session.SuspensionInfo
import session.Suspended

/**
 * Maps playback start failures to UI-facing types and localized notices.
 */
internal object PlaybackNoticeMapper {

    /**
     * Maps a playback start failure to a [PlaybackBlock], or null when it isn't an
     * [ApiStatusException] or shouldn't block playback.
     */
    fun toPlaybackState(error: Throwable): PlaybackBlock? {
        // Any other throwable yields null, meaning playback is not blocked.
        val refused = error as? ApiStatusException ?: return null
        val status = refused.statusCode
        val body = refused.message

        // CHANNEL_OFFLINE arrives with a structured JSON body. Surface it as a localized
        // close-only notice.
        val offlineNotice = if (body != null && !body.isBlank() &&
                body.trimStart().startsWith("{")
        ) {
            // Parse failures and non-object JSON become null, so a malformed body falls through to
            // the later checks instead of throwing. The notice text prefers "details" over
            // "message".
            runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
                ?.takeIf { getJsonString(it, "code") == "CHANNEL_OFFLINE" }
                ?.let { obj ->
                    channelOfflineNotice(
                        message = getJsonString(obj, "details") ?: getJsonString(obj, "message"),
                        until = getJsonString(obj, "until"),
                    )
                }
        } else {
            null
        }
        // An offline notice takes priority over every other outcome, including 403 codes that
        // appear later in the chain.
        if (offlineNotice != null) return Notice(offlineNotice)

        // HTTP 403 + PIN_REQUIRED body requires PIN before proceeding.
        val pinRequired = if (status == 403 && body != null && !body.isBlank() &&
            body.trimStart().startsWith("{")
        ) {
            val obj = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            if (obj != null && getJsonString(obj, "code") == "PIN_REQUIRED") {
                // A missing or non-primitive profile_index, or one that cannot be read as an int,
                // leaves profileIndex null. PinRequired is still returned in that case.
                val el = obj.get("profile_index")
                val profileIndex = if (el != null && el.isJsonPrimitive) {
                    runCatching { el.asInt }.getOrNull()
                } else {
                    null
                }
                PinRequired(profileIndex)
            } else {
                null
            }
        } else {
            null
        }
        // Checks run in a fixed order, and each one reparses the body. A body matching an earlier
        // code never reaches a later check.
        if (pinRequired != null) return pinRequired

        // HTTP 403 + PURCHASE_REQUIRED body requires a purchase before streaming.
        // Without a top-level "code", the payload is read from a nested "data" object.
        val purchaseRequired = if (status == 403 && body != null && !body.isBlank() &&
            body.trimStart().startsWith("{")
        ) {
            val raw = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            // When there is no top-level "code", the "data" object is used instead if present. For
            // example, {"data":{"code":"PURCHASE_REQUIRED"}} is read from data, while a body with
            // both "code" and "data" keeps the top level.
            val obj = if (raw != null && raw.get("code") == null) {
                val nested = raw.get("data")
                if (nested != null && nested.isJsonObject) nested.asJsonObject else raw
            } else {
                raw
            }
            if (obj != null && getJsonString(obj, "code") == "PURCHASE_REQUIRED") {
                val offersEl = obj.get("offers")
                val offers: List<ContentOfferDto>? = if (offersEl != null && offersEl.isJsonArray) {
                    // Each offer is decoded separately, so a malformed entry is dropped rather
                    // than failing the whole list. A missing or non-array "offers" field passes
                    // null to toContentOffers.
                    offersEl.asJsonArray.mapNotNull { el ->
                        runCatching { Gson().fromJson(el, ContentOfferDto::class.java) }.getOrNull()
                    }
                } else {
                    null
                }
                PurchaseRequired(
                    contentId = getJsonString(obj, "content_id")?.trim(),
                    offers = toContentOffers(offers),
                )
            } else {
                null
            }
        } else {
            null
        }
        if (purchaseRequired != null) return purchaseRequired

        // HTTP 403 + PREMIUM_REQUIRED body — premium plan required.
        val premiumRequired = if (status == 403 && body != null && !body.isBlank() &&
            body.trimStart().startsWith("{")
        ) {
            val obj = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            // Unlike PURCHASE_REQUIRED, this code is only read from the top level.
            if (obj != null && getJsonString(obj, "code") == "PREMIUM_REQUIRED") {
                PlaybackNotice(
                    messageRes = R.string.playback_premium_required,
                    action = PlaybackNoticeAction.SEE_PLANS,
                )
            } else {
                null
            }
        } else {
            null
        }
        if (premiumRequired != null) return Notice(premiumRequired)

        // Bodies that match none of the codes above are classified by ApiErrorParser from the same
        // status and message.
        return when (val error = ApiErrorParser.parseError(status, refused.message)) {
            is session.ConnectionLimit -> ConnectionLimit(error.info)
            is Revoked -> Notice(disconnectNotice(error.info))
            is Suspended -> Notice(forbiddenNotice(error.info))
            // Only REAUTH_REQUIRED turns into a sign-in notice; any other code stays refused.
            is AuthLost -> if (error.code == "REAUTH_REQUIRED") {
                Notice(
                    PlaybackNotice(
                        messageRes = R.string.playback_disconnected_sign_in,
                        action = PlaybackNoticeAction.SIGN_IN,
                    ),
                )
            } else {
                RefusedResult(refused)
            }
            // Unrecognized errors: 404, 405 and server errors don't block playback.
            else -> if (status != 404 && status != 405 && status < 500) RefusedResult(refused) else null
        }
    }

    /** Close-only notice for a start-time `CHANNEL_OFFLINE`, carrying its end time and message. */
    internal fun channelOfflineNotice(message: String?, until: String?): PlaybackNotice =
        PlaybackNotice(
            messageRes = R.string.channel_offline_default,
            messageArg = until,
            messageText = message?.takeUnless { it.isBlank() },
            action = PlaybackNoticeAction.CLOSE,
        )

    /** Parses a non-blank string field from a JSON object, or null when absent/blank/non-primitive. */
    private fun getJsonString(obj: JsonObject, key: String): String? {
        // A JSON null is a JsonNull rather than a primitive, so it returns null just like a
        // missing key.
        val el = obj.get(key) ?: return null
        if (!el.isJsonPrimitive) return null
        return el.asString?.takeUnless { it.isBlank() }
    }

    /** Builds a localized, close-only notice for [messageRes]. */
    private fun messageNotice(messageRes: Int): PlaybackNotice =
        PlaybackNotice(messageRes = messageRes, action = PlaybackNoticeAction.CLOSE)

    /** Close, sign-in, or replay notice for the revocation [r]. */
    fun disconnectNotice(r: RevokeInfo): PlaybackNotice {
        // A missing or negative retry-after becomes 0, for example -5 becomes 0. This way every
        // play-again notice built here carries a non-negative delay.
        val retryAfter = (r.retryAfterSeconds ?: 0L).coerceAtLeast(0)
        return when (r.reason) {
            "reseller_kick", "sharing_action", "admin_kick" ->
                playAgainNotice(R.string.playback_disconnected_provider, retryAfter)
            "suspended" -> suspendedNotice(r.until)
            "banned" -> messageNotice(R.string.error_account_banned)
            "expired" -> messageNotice(R.string.error_subscription_expired)
            "user_stopped" -> playAgainNotice(
                R.string.playback_disconnected_user_stopped,
                retryAfter,
            )
            "limit_kick_oldest" -> playAgainNotice(
                R.string.playback_disconnected_moved,
                retryAfter,
            )
            "disabled", "deleted" -> messageNotice(R.string.error_account_inactive)
            // Credentials or device changed, or a forced re-login: sign in again.
            "credentials_rotated", "device_removed", "password_reset", "force_relogin" ->
                PlaybackNotice(
                    messageRes = R.string.playback_disconnected_sign_in,
                    action = PlaybackNoticeAction.SIGN_IN,
                )
            // Unknown/missing reason — a generic message plus a replay.
            else -> playAgainNotice(R.string.player_error_session_ended, retryAfter)
        }
    }

    /**
     * Maps a suspension code to a close-only notice. Only ACCOUNT_SUSPENDED_SHARING uses the until
     * value, and any unrecognized code gets the generic forbidden message.
     */
    fun forbiddenNotice(s: SuspensionInfo): PlaybackNotice = when (s.code) {
        "ACCOUNT_SUSPENDED_SHARING" -> suspendedNotice(s.until)
        "ACCOUNT_BANNED" -> messageNotice(R.string.error_account_banned)
        "ACCOUNT_INACTIVE" -> messageNotice(R.string.error_account_inactive)
        else -> messageNotice(R.string.error_forbidden)
    }

    /** "Account suspended until <date>." — falls back to a generic message when the date is missing. */
    private fun suspendedNotice(until: String?): PlaybackNotice {
        // A blank until is treated like a missing one, so the message never shows an empty date.
        return if (!until.isNullOrBlank()) {
            PlaybackNotice(
                messageRes = R.string.playback_suspended_until,
                messageArg = until,
                action = PlaybackNoticeAction.CLOSE,
            )
        } else {
            messageNotice(R.string.error_account_suspended_sharing)
        }
    }

    /** Replay notice for [messageRes] that allows playing again after [retryAfter] seconds. */
    private fun playAgainNotice(messageRes: Int, retryAfter: Long): PlaybackNotice =
        PlaybackNotice(
            messageRes = messageRes,
            action = PlaybackNoticeAction.PLAY_AGAIN,
            retryAfterSeconds = retryAfter,
        )

    /**
     * Parses an ISO-8601 instant into a compact localized date-time label, or returns the
     * raw string if it doesn't parse; null when [raw] is null or blank.
     */
    fun formatTimestamp(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        return runCatching {
            // Uses a medium date with a short time in the device's zone. Instant.parse requires an
            // instant with a zone designator, so a local date-time without one fails and the raw
            // text is returned unchanged.
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
                .withZone(ZoneId.systemDefault())
                .format(Instant.parse(raw))
        }.getOrElse { raw }
    }

    /** Whether playback is embedded: flagged so, or of type `EMBED` (case-insensitive). */
    fun isEmbedded(type: String?, embedded: Boolean?): Boolean =
        embedded == true || type?.trim().equals("EMBED", ignoreCase = true)

    /** Whether [url] is an http(s) URL with something after the scheme. */
    fun isHttpUrl(url: String?): Boolean {
        // Null becomes empty and the result is lowercased with Locale.ROOT, so scheme matching
        // ignores case and surrounding whitespace.
        val normalized = (url?.trim() ?: "").lowercase(Locale.ROOT)
        val rest = when {
            normalized.startsWith("https://") -> normalized.removePrefix("https://")
            normalized.startsWith("http://") -> normalized.removePrefix("http://")
            else -> return false
        }
        // A value that is only the scheme leaves rest empty and returns false.
        return !rest.isBlank()
    }
}
