/*
 * Gson request body that marks the listed notifications as read, or as unread when read is false.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class MarkNotificationsReadRequestDto(
    @SerializedName("ids") val ids: List<Long>,
    @SerializedName("read") val read: Boolean,
)
