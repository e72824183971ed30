/*
 * Groups search hits into movies, series and live channels, each with its own count.
 */
package com.alsario.phone.domain.model

data class UnifiedSearchResult(
    val movies: List<ContentItem>,
    val series: List<ContentItem>,
    val live: List<SearchChannel>,
    val movieCount: Int,
    val seriesCount: Int,
    val liveCount: Int
)
