package com.alsario.phone.domain.model

/**
 * Standard API response envelope:
 * `{ "success": boolean, "data": object|null, "message": string, "code"?: string }`.
 */
data class ApiResponse<out T>(
    val success: Boolean,
    val data: T?,
    val message: String,
    val code: String? = null,
)
