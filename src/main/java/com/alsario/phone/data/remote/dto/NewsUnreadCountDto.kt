/*
 * Gson-mapped number of news articles the user has not read yet.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The count is read under unread, or count as an alternate key; a missing key gives 0.
 */
data class NewsUnreadCountDto(
    @SerializedName(value = "unread", alternate = ["count"]) val unread: Int = 0,
) {
    /** The same number as [unread], for callers that read it as count. */
    val count: Int get() = unread
}
