/*
 * Closed set of content kinds: movies, series, episodes and live TV.
 */
package com.alsario.phone.domain.model

enum class ContentType {
    MOVIE,
    SERIES,
    LIVE_TV,
    EPISODE
}
