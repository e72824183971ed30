package com.alsario.phone.domain.model

/**
 * A linked TV device.
 */
data class LinkedTvDevice(
    val deviceId: String,
    val deviceName: String,
    val deviceType: String,
    val appVariant: String?,
    val linkedAt: String?,
)
