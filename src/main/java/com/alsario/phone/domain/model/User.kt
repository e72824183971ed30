/*
 * Holds an account's identity, role, active status, device limit and login times; the content
 * source defaults to INTERNAL and xuiConfig to null.
 */
package com.alsario.phone.domain.model

data class User(
    val id: String,
    val username: String,
    val email: String?,
    val role: UserRole,
    val isActive: Boolean,
    val maxDevices: Int,
    val createdAt: String,
    val lastLoginAt: String?,
    val contentSource: ContentSource = ContentSource.INTERNAL,
    val xuiConfig: XuiConfig? = null
)
