/*
 * Describes one announcement with its severity and optional start and end strings.
 */
package com.alsario.phone.domain.model

data class BroadcastInfo(
    val id: Long,
    val title: String,
    val message: String,
    val level: BroadcastLevel,
    val startsAt: String?,
    val endsAt: String?,
)
