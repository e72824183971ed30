/*
 * Gson model of the available search filter options; any list is null when its key is absent.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SearchFiltersDto(
    @SerializedName("genres") val genres: List<SearchGenreDto>? = null,
    @SerializedName("years") val years: List<Int>? = null,
    @SerializedName("languages") val languages: List<SearchLanguageDto>? = null,
)
