/*
 * Request body that sends a list of ProfileDto entries under the JSON key profiles.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ProfilesSyncRequestDto(
    @SerializedName("profiles") val profiles: List<ProfileDto>,
)
