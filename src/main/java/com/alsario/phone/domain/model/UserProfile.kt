/*
 * Gathers account, preferences, subscription and device data for one user.
 */
package com.alsario.phone.domain.model

/**
 * role is a String, not a UserRole, and deviceCount is stored apart from the devices list.
 */
data class UserProfile(
    val id: String,
    val username: String?,
    val email: String?,
    val role: String,
    val maxDevices: Int,
    val expiresAt: String?,
    val active: Boolean,
    val createdAt: String,
    val deviceCount: Int,
    val preferences: UserPreferences,
    val subscription: SubscriptionInfo?,
    val devices: List<DeviceInfo>,
    val contentSource: ContentSource = ContentSource.INTERNAL,
    val xuiConfig: XuiConfig? = null,
)
