/*
 * Gson-mapped reply of a unified search, grouping hits into movies, series and live channels with
 * per-group counts.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Each group is nullable, so an absent key leaves it null.
 */
data class UnifiedSearchResponseDto(
    @SerializedName("movies") val movies: List<CategoryContentItemDto>? = null,
    @SerializedName("series") val series: List<CategoryContentItemDto>? = null,
    @SerializedName("live") val live: List<SearchChannelDto>? = null,
    @SerializedName("counts") val counts: SearchCountsDto? = null
)
