/*
 * One selectable app language, with its code, display label and sort position.
 */
package com.alsario.phone.domain.model

data class AppLanguageOption(
    val code: String,
    val label: String,
    val sortOrder: Int,
)
