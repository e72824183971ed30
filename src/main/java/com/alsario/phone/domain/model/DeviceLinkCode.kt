/*
 * Device-linking request data: token, link code, PIN and status, with device name and type
 * optional.
 */
package com.alsario.phone.domain.model

data class DeviceLinkCode(
    val requestToken: String,
    val linkCode: String,
    val pin: String,
    val deviceName: String?,
    val deviceType: String?,
    val appVariant: String,
    val status: String
)
