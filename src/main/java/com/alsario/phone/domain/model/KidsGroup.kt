/*
 * Holds a list of ContentItem values under a string id; data-class equality compares both fields.
 */
package com.alsario.phone.domain.model

data class KidsGroup(
    val id: String,
    val items: List<ContentItem>,
)
