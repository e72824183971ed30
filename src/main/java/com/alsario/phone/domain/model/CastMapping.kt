/*
 * Converts cast DTOs into domain values: a playback built only from a non-blank trimmed URL, with
 * defaults for missing fields, and a failure category picked from the HTTP status plus the typed
 * error body.
 */
package com.alsario.phone.domain.model

import com.alsario.phone.data.remote.dto.CastErrorDto
import com.alsario.phone.data.remote.dto.CastPlaybackDto

/** Pure DTO→domain mapping. */
object CastMapping {

    private const val DEFAULT_CONTENT_TYPE = "application/x-mpegURL"

    fun toPlayback(dto: CastPlaybackDto?, fallbackTitle: String): CastPlayback? {
        val url = dto?.url?.trim().orEmpty()
        // A null DTO or a blank URL yields null instead of a playback.
        if (url.isEmpty()) return null

        // A blank content type falls back to the default; isLive is true only for streamType LIVE
        // in any case, and null gives false.
        return CastPlayback(
            url = url,
            contentType = dto?.contentType?.trim()?.takeIf { it.isNotEmpty() }
                ?: DEFAULT_CONTENT_TYPE,
            isLive = dto?.streamType.equals("LIVE", ignoreCase = true),
            title = dto?.title?.takeUnless { it.isBlank() } ?: fallbackTitle,
            subtitle = dto?.subtitle?.takeUnless { it.isBlank() },
            imageUrl = dto?.imageUrl?.takeUnless { it.isBlank() },
        )
    }

    /** Maps HTTP + typed error to a semantic [CastFailure]. */
    fun failureFor(httpCode: Int, error: CastErrorDto?): CastFailure = when (httpCode) {
        404 -> CastFailure.SERVER_UNSUPPORTED
        409 -> {
            val code = error?.code
            if (code == "CAST_UNSUPPORTED") {
                // A 409 is refined by its reason only when the code is CAST_UNSUPPORTED; for
                // example, reason format gives STREAM_UNCASTABLE.
                when (error?.params?.get("reason")) {
                    "drm" -> CastFailure.DRM
                    "headers_required", "format" -> CastFailure.STREAM_UNCASTABLE
                    else -> CastFailure.GENERIC
                }
            } else {
                CastFailure.GENERIC
            }
        }
        else -> CastFailure.GENERIC
    }
}
