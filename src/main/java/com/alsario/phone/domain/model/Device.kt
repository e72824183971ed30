/*
 * Registered-device record. When omitted, isCurrentDevice defaults to false and both version
 * fields default to null.
 */
package com.alsario.phone.domain.model

data class Device(
    val id: String,
    val name: String,
    val type: String,
    val registeredAt: String,
    val lastUsed: String?,
    val isCurrentDevice: Boolean = false,
    val deviceId: String,
    val appVersion: String? = null,
    val osVersion: String? = null
)
