/*
 * Holds a content category's identity, display text, optional image, item count and adult flag.
 */
package com.alsario.phone.domain.model

data class Category(
    val id: String,
    val name: String,
    val slug: String,
    val description: String?,
    val imageUrl: String?,
    val contentCount: Int,
    val isAdult: Boolean = false
)
