/*
 * Turns an error status code and its raw body into one of the session result types, or null when
 * the pair has no mapping. parseError parses the body once with parseJsonObject, reads the
 * top-level "code", and then branches on the HTTP status. findField looks up each detail on the
 * root first and falls back to the "params" block. The two extension readers turn wrong-typed or
 * blank JSON values into null, so a malformed payload gives partly empty results rather than
 * exceptions.
 */
package app.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import session.AuthLost
import session.ConnectionHolder
import session.ConnectionLimit
import session.ConnectionLimitInfo
import session.RevokeInfo
import session.Revoked
import session.Suspended
import session.SuspensionInfo

/**
 * Parses a non-2xx HTTP response body into a specific [SessionResult].
 * Statuses 401, 403 (ACCOUNT_* codes), 409/429 (connection limit) and 410
 * are interpreted; anything else yields null.
 */
object ApiErrorParser {

    /**
     * Yields null for objects, arrays and JSON null. For primitives, runCatching absorbs the
     * conversion failure, so a string like "abc" gives null while "12" or 12 gives 12.
     */
    fun JsonElement.asLongOrNull(): Long? {
        if (!isJsonPrimitive) return null
        return runCatching { asLong }.getOrNull()
    }

    /**
     * Blank strings count as absent, so "  " and "" both give null, just like a missing key.
     */
    fun JsonElement.asNonBlankString(): String? {
        if (!isJsonPrimitive) return null
        val s = runCatching { asString }.getOrNull() ?: return null
        if (s.isBlank()) return null
        return s
    }

    /** Reads the connection-limit fields (holders, active, allowed, can_stop) from the body or its "params" block. */
    fun parseConnectionStatus(obj: JsonObject?): ConnectionLimitInfo {
        // Entries that are not JSON objects are skipped. A missing or non-array "holders" value
        // gives an empty list, not null.
        val holders = obj?.findField("holders")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { el ->
                val h = el.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
                ConnectionHolder(
                    leaseId = h.get("lease_id")?.asLongOrNull(),
                    label = h.get("label")?.asNonBlankString().orEmpty(),
                    platform = h.get("platform")?.asNonBlankString(),
                    country = h.get("country")?.asNonBlankString(),
                    since = h.get("since")?.asNonBlankString()
                )
            } ?: emptyList()
        // The active and allowed counts are read as Long and then narrowed with toInt. canStop is
        // true only for a real JSON boolean true: the string "true" or a missing field gives
        // false.
        return ConnectionLimitInfo(
            active = obj?.findField("active")?.asLongOrNull()?.toInt(),
            allowed = obj?.findField("allowed")?.asLongOrNull()?.toInt(),
            canStop = obj?.findField("can_stop")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean ?: false,
            holders = holders
        )
    }

    /**
     * Server error payloads may put values directly on the root or nest the
     * details under "params". Prefer the direct key (root wins), and fall back
     * to "params" so either body shape is handled.
     */
    fun JsonObject?.findField(key: String): JsonElement? {
        // A receiver of null covers a body that did not parse, so callers can chain findField
        // without their own null check.
        if (this == null) return null
        // A JSON null at the root counts as missing. For example,
        // {"until":null,"params":{"until":"x"}} yields "x".
        return get(key)?.takeUnless { it.isJsonNull } ?: get("params")?.takeIf { it.isJsonObject }?.asJsonObject?.get(key)?.takeUnless { it.isJsonNull }
    }

    /**
     * Parses a server error body into a typed result. Returns null if the
     * body/status has no defined mapping.
     */
    fun parseError(code: Int, body: String?): SessionResult? {
        // obj is null for a blank or unparsable body, and for a JSON array body. Each branch below
        // still works with a null obj.
        val obj = parseJsonObject(body)
        val errCode = obj?.get("code")?.asNonBlankString()

        return when (code) {
            // A 401 always maps to AuthLost, even with no body, carrying whatever code was found
            // or null.
            401 -> AuthLost(code = errCode)
            403 -> {
                // A non-null errCode means obj parsed, so findField runs on a real object here.
                if (errCode != null && errCode.startsWith("ACCOUNT_")) {
                    val until = obj.findField("until")?.asNonBlankString()
                    Suspended(SuspensionInfo(errCode, until))
                } else null
            }

            409 -> {
                // A 409 with no code is still treated as a connection limit, but any other
                // explicit code gives null.
                if (errCode == null || errCode == "CONNECTION_LIMIT_REACHED") {
                    val status = parseConnectionStatus(obj)
                    ConnectionLimit(status)
                } else null
            }

            429 -> {
                // A 429 needs the explicit code, so a plain rate-limit response without it gives
                // null.
                if (errCode == "CONNECTION_LIMIT_REACHED") {
                    val status = parseConnectionStatus(obj)
                    ConnectionLimit(status)
                } else null
            }

            // A 410 always yields Revoked, even when reason, until and retry_after_seconds are all
            // absent and left null.
            410 -> {
                val reason = obj.findField("reason")?.asNonBlankString()
                val retryAfterSeconds = obj.findField("retry_after_seconds")?.asLongOrNull()
                val until = obj.findField("until")?.asNonBlankString()
                Revoked(RevokeInfo(reason, retryAfterSeconds, until))
            }

            else -> null
        }
    }

    /**
     * Malformed JSON is caught and gives null. So do valid primitives or arrays, because only an
     * object is returned.
     */
    fun parseJsonObject(body: String?): JsonObject? {
        if (body.isNullOrBlank()) return null
        val el = runCatching { JsonParser.parseString(body) }.getOrNull() ?: return null
        return if (el.isJsonObject) el.asJsonObject else null
    }
}
