/*
 * Gson model holding search result counts per category; missing keys read as zero.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SearchCountsDto(
    @SerializedName("movies") val movies: Int = 0,
    @SerializedName("series") val series: Int = 0,
    @SerializedName("live") val live: Int = 0,
)
