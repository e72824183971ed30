/*
 * Gson-mapped reply holding the number of unread notifications.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UnreadNotificationCountResponseDto(
    @SerializedName("unread_count") val unreadCount: Long
)
