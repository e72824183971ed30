/*
 * Carries the body of an issue-report request, which Gson writes under the snake_case keys named
 * in @SerializedName.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only contentKind and category are required, and every id and text detail defaults to null.
 */
data class CreateIssueReportRequestDto(
    @SerializedName("content_kind") val contentKind: String,
    @SerializedName("category") val category: String,
    @SerializedName("media_content_id") val mediaContentId: Long? = null,
    @SerializedName("episode_id") val episodeId: Long? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("device_info") val deviceInfo: String? = null
)
