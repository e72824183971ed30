/*
 * Builds a VMAP request URL by placing query parameters before any fragment, with a separator
 * chosen from what the URL already contains.
 */
package com.alsario.phone.domain.model

import java.net.URLEncoder

/** Builds VMAP request URLs. */
object AdsVmap {
    /** Maximum VMAP age before the client re-fetches. */
    const val MAX_AGE_MS: Long = 5L * 60 * 60 * 1000 // 5 hours

    /** Appends the `content_type` and `duration` parameters to a VMAP URL, keeping any fragment last. */
    fun buildUrl(baseUrl: String, contentType: String, durationSeconds: Long?): String {
        // Splits at the first '#', so any later '#' stays inside the fragment.
        val hashIndex = baseUrl.indexOf('#')
        val path = if (hashIndex >= 0) baseUrl.substring(0, hashIndex) else baseUrl
        val fragment = if (hashIndex >= 0) baseUrl.substring(hashIndex) else ""
        val params = buildList {
            add("content_type=${encode(contentType)}")
            // Duration is sent only when positive; null, zero and negative values leave it out.
            if (durationSeconds != null && durationSeconds > 0) add("duration=$durationSeconds")
        }.joinToString("&")
        val separator = when {
            !path.contains('?') -> "?"
            path.endsWith('?') || path.endsWith('&') -> ""
            else -> "&"
        }
        return path + separator + params + fragment
    }

    /**
     * This is form encoding, so a space becomes '+'.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
