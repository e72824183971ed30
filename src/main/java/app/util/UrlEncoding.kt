/*
 * Encoding helpers of the OIDC sign-in: URL-safe Base64 for the PKCE verifier and challenge,
 * form encoding of query values, lenient URI parsing of the callback, and the PKCE verifier kept
 * between building the start URL (LoginViewModel) and the code exchange (AuthRepositoryImpl).
 */
package app.util

import java.net.URI
import java.net.URLEncoder
import java.util.Base64

object UrlEncoding {
    /** The PKCE code_verifier of the last OIDC start URL; null before one is built. */
    @Volatile
    var sharedValue: String? = null

    /** URL-safe Base64 without padding, as PKCE (RFC 7636) asks for. */
    fun encodeBase64(bytes: ByteArray): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** [value] encoded as a UTF-8 query component. */
    fun encodeUrl(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** [url] parsed as a URI; null when it is null or malformed. */
    fun parseUri(url: String?): URI? = url?.let { runCatching { URI(it) }.getOrNull() }
}
