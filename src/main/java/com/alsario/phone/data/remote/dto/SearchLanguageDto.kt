/*
 * Gson model pairing a language code string with its name.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SearchLanguageDto(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
)
