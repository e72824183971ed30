package com.alsario.phone.domain.model

/**
 * Device registration data
 */
data class DeviceRegistration(
    val deviceName: String,
    val deviceType: String = "phone",
    val deviceId: String,
    val macAddress: String? = null,
    val installId: String? = null,
    val appVersion: String,
    val osVersion: String
)
