/*
 * Wraps the kids response as a nullable list of groups that defaults to null.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class KidsResponseDto(
    @SerializedName("groups")
    val groups: List<KidsGroupDto>? = null
)
