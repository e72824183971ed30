/*
 * Maps one profile from Gson JSON: its index, name and avatar, the uses_primary flags for addons
 * and plugins, PIN and kids settings, and nested playback preferences.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * pinLockedUntil stays a raw string with no date parsing here, and playbackPrefs is null when no
 * nested object is sent.
 */
data class ProfileDto(
    @SerializedName("profile_index")        val profileIndex: Int,
    @SerializedName("name")                 val name: String,
    @SerializedName("avatar_color_hex")     val avatarColorHex: String,
    @SerializedName("uses_primary_addons")  val usesPrimaryAddons: Boolean = false,
    @SerializedName("uses_primary_plugins") val usesPrimaryPlugins: Boolean = false,
    @SerializedName("avatar_id")            val avatarId: String? = null,
    @SerializedName("pin_enabled")          val pinEnabled: Boolean = false,
    @SerializedName("pin_locked_until")     val pinLockedUntil: String? = null,
    @SerializedName("is_kids")              val isKids: Boolean = false,
    @SerializedName("adult_pin_enabled")    val adultPinEnabled: Boolean = false,
    @SerializedName("playback_prefs")       val playbackPrefs: PlaybackPrefsDto? = null,
)
