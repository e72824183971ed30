/*
 * Pairs a genre id with a name as one search filter choice.
 */
package com.alsario.phone.domain.model

data class SearchGenreOption(
    val id: String,
    val name: String
)
