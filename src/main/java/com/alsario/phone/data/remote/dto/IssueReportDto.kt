/*
 * Describes one reported issue parsed from JSON: its id, content kind and category are required.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class IssueReportDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("content_kind")
    val contentKind: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
)
