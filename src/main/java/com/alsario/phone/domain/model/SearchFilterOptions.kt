/*
 * Holds the genre, year and language choices for search filters, each empty by default.
 */
package com.alsario.phone.domain.model

data class SearchFilterOptions(
    val genres: List<SearchGenreOption> = emptyList(),
    val years: List<Int> = emptyList(),
    val languages: List<SearchLanguageOption> = emptyList()
)
