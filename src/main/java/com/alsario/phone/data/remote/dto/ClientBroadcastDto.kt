/*
 * Gson-mapped announcement shown to the user: its id, title and message, an optional severity
 * level and an optional display window as raw timestamp strings.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * level stays a raw string (info, warning or critical); a missing or unknown level is read as
 * info by the mapper.
 */
data class ClientBroadcastDto(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("level") val level: String? = null,
    @SerializedName("starts_at") val startsAt: String? = null,
    @SerializedName("ends_at") val endsAt: String? = null,
)
