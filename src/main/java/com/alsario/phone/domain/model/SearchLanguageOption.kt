/*
 * Pairs a language code with a name as one search filter choice.
 */
package com.alsario.phone.domain.model

data class SearchLanguageOption(
    val code: String,
    val name: String
)
