/*
 * Request body that selects a profile by index, with an optional PIN.
 */
package app.playback

import com.google.gson.annotations.SerializedName

data class ProfileTokenRequest(
    @SerializedName("profile_index") val profileIndex: Int = 0,
    @SerializedName("pin") val pin: String? = null
)
