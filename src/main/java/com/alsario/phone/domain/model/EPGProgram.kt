/*
 * Describes one scheduled programme in a channel's EPG listing, with times kept as strings.
 */
package com.alsario.phone.domain.model

/**
 * A programme counts as not live with zero progress unless the caller sets otherwise.
 */
data class EPGProgram(
    val id: String,
    val title: String,
    val description: String?,
    val startTime: String,
    val endTime: String,
    val category: String?,
    val isLive: Boolean = false,
    val progress: Float = 0f
)
