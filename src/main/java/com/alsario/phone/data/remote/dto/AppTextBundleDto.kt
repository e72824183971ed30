/*
 * Pairs a language with a map from text keys to their text, read from JSON.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AppTextBundleDto(
    @SerializedName("language")
    val language: String,
    @SerializedName("texts")
    val texts: Map<String, String>,
)
