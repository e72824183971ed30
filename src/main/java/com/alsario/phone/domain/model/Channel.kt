/*
 * Describes one channel with its stream address, optional programme guide, catchup window in days,
 * and offline, radio and premium-lock state, with optional flags defaulting to off.
 */
package com.alsario.phone.domain.model

data class Channel(
    val id: String,
    val name: String,
    val logoUrl: String?,
    val streamUrl: String,
    val category: String,
    val isActive: Boolean,
    val epgData: List<EPGProgram>?,
    /** Catchup window in days, 0 when not supported. */
    val catchupDays: Int = 0,
    val isOffline: Boolean = false,
    val isRadio: Boolean = false,
    val offlineMessage: String? = null,
    val offlineUntil: String? = null,
    val isPremiumLocked: Boolean = false,
    val description: String? = null
)
