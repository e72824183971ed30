/*
 * Lighter device summary with a required last-active string and a current-device flag.
 */
package com.alsario.phone.domain.model

data class DeviceInfo(
    val id: String,
    val name: String,
    val type: String,
    val lastActive: String,
    val isCurrentDevice: Boolean
)
