/*
 * Gson-mapped notification for the signed-in user: id, kind, title and body, the content or
 * episode it points to, when it was created and when it was read (null while unread).
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * kind stays a raw string (for example new_episode); contentId and episodeId are numeric ids that
 * the mapper turns into strings.
 */
data class UserNotificationDto(
    @SerializedName("id") val id: Long,
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("content_id") val contentId: Long? = null,
    @SerializedName("episode_id") val episodeId: Long? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("read_at") val readAt: String? = null,
)
