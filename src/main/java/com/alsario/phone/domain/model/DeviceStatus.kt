package com.alsario.phone.domain.model

/**
 * Device count and list
 */
data class DeviceStatus(
    val currentDevices: Int,
    val maxDevices: Int,
    val hasSpace: Boolean,
    val devices: List<Device>
)
