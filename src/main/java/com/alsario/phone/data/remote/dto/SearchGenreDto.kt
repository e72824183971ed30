/*
 * Gson model pairing a genre's string id with its name.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SearchGenreDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
)
