/*
 * A channel search result; the logo and category are optional, and the premium lock defaults to
 * off.
 */
package com.alsario.phone.domain.model

data class SearchChannel(
    val id: String,
    val name: String,
    val logoUrl: String?,
    val category: String?,
    val isPremiumLocked: Boolean = false
)
