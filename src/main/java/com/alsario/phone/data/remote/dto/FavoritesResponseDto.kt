/*
 * Favorites response envelope with a success flag, an optional grouped payload, an optional flat
 * list and an optional error message.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class FavoritesResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: FavoritesDataDto?,
    @SerializedName("favorites") val favorites: List<FavoriteItemDto>?,
    @SerializedName("error") val error: String?
)
