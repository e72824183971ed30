/*
 * Immutable record of one device session, with nullable last-active and creation timestamps kept
 * as strings.
 */
package com.alsario.phone.domain.model

data class UserSession(
    val deviceId: String,
    val deviceName: String,
    val deviceType: String,
    val lastActive: String?,
    val createdAt: String?,
    val isStreaming: Boolean,
    val isCurrent: Boolean
)
