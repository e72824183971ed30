/*
 * Receives the OIDC redirect deep link, turns it into a result, publishes that result and hands
 * control straight back to the main screen before closing itself. parseResult checks the scheme
 * and host, decodes the query parameters and gives an error parameter priority over a code.
 * oidcErrorKindForParam sorts error strings into the kinds the rest of the app handles.
 */
package com.alsario.phone.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.UrlEncoding
import logging.AuthLogger
import oidc.OidcCode
import oidc.OidcError
import oidc.OidcResult
import com.selvemex.kit.auth.OidcErrorKind
import java.net.URLDecoder

/**
 * OIDC completion via custom scheme: {@code selvemex://oidc?code=...} or
 * {@code selvemex://oidc?oidc_error=...}. Stores a {@link OidcResult} in
 * {@link AuthLogger#oidcResult} and returns to {@link MainActivity}.
 */
class OidcCallbackActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent?.dataString
        val result = parseResult(data)
        if (result != null) {
            AuthLogger.oidcResult.value = result
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is reused and any activities
        // above it are cleared, rather than a second copy being stacked.
        val main = Intent(this, MainActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(main)
        finish()
    }

    /**
     * Returns null only for a missing, unparsable or non-matching link; every matching link yields
     * a code or an error.
     */
    private fun parseResult(url: String?): OidcResult? {
        val uri = UrlEncoding.parseUri(url) ?: return null
        if (!uri.scheme.equals("selvemex", ignoreCase = true)) return null
        if (!uri.host.equals("oidc", ignoreCase = true)) return null
        val query = UrlEncoding.parseUri(url)?.rawQuery
        // Each part is split at its first '=', so values may contain '=', and a bare key maps to
        // "". Each side is URL-decoded, falling back to raw text if decoding throws, and a
        // repeated key keeps its last value: "code=a%3Db&x" gives {code=a=b, x=""}.
        val params = query?.takeIf { it.isNotEmpty() }?.split('&')?.mapNotNull { part ->
                if (part.isEmpty()) return@mapNotNull null
                val eq = part.indexOf('=')
                val k = if (eq >= 0) part.substring(0, eq) else part
                val v = if (eq >= 0) part.substring(eq + 1) else ""
                runCatching { URLDecoder.decode(k, "UTF-8") }.getOrElse { k } to
                    runCatching { URLDecoder.decode(v, "UTF-8") }.getOrElse { v }
            }?.toMap().orEmpty()
        // An error parameter wins even when a code is also present.
        val err = params["oidc_error"]?.trim()
        if (!err.isNullOrEmpty()) {
            return OidcError(err, oidcErrorKindForParam(err))
        }
        val code = params["code"]?.trim()
        if (!code.isNullOrEmpty()) {
            return OidcCode(code)
        }
        // A matching link with neither parameter is reported as a generic invalid_request error.
        return OidcError("invalid_request", OidcErrorKind.GENERIC)
    }

    /**
     * Matching is trimmed and case-insensitive, so " No_Account " becomes NOT_LINKED; unlisted
     * strings become GENERIC.
     */
    private fun oidcErrorKindForParam(code: String): OidcErrorKind = when (code.trim().lowercase()) {
        "no_account", "ambiguous_account" -> OidcErrorKind.NOT_LINKED
        "disabled", "provider_error", "provider_unavailable" -> OidcErrorKind.PROVIDER_UNAVAILABLE
        "account_blocked", "account_disabled", "account_expired", "domain_not_allowed", "email_unverified", "role_not_allowed" ->
            OidcErrorKind.NOT_ALLOWED
        else -> OidcErrorKind.GENERIC
    }
}
