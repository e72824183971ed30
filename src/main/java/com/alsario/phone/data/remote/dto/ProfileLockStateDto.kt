package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/** A profile's lock state. */
data class ProfileLockStateDto(
    @SerializedName("profile_index")     val profileIndex: Int,
    @SerializedName("pin_enabled")       val pinEnabled: Boolean = false,
    @SerializedName("pin_locked_until")  val pinLockedUntil: String? = null,
    @SerializedName("adult_pin_enabled") val adultPinEnabled: Boolean = false,
)
