/*
 * Describes one theme entry with its minimum tier, enabled flag and sort position.
 */
package com.alsario.phone.domain.model

data class AppTheme(
    val id: Long,
    val key: String,
    val label: String,
    val minTier: String,
    val enabled: Boolean,
    val sortOrder: Int,
)
