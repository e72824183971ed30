/*
 * Reduces the live flag and content type to one of three values.
 */
package com.alsario.phone.domain.model

/** Maps a content type to the VMAP `content_type` value. */
fun vmapContentType(isLive: Boolean, contentType: String?): String = when {
    // Live takes precedence over any contentType.
    isLive -> "live"
    // The match ignores case, so "Episode" gives series; null or any other type falls through to
    // movie.
    contentType?.lowercase() == "series" || contentType?.lowercase() == "episode" -> "series"
    else -> "movie"
}
