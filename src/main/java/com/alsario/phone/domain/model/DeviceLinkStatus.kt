package com.alsario.phone.domain.model

/**
 * Device link status
 */
data class DeviceLinkStatus(
    val status: String,
    val requestToken: String,
    val linkCode: String,
    val pin: String,
    val session: LoginResponse? = null,
    val daysRemaining: Long? = null,
    val isTrial: Boolean? = null
)
