/*
 * Gson target for favorites split into six categories, each read from the snake_case key named in
 * its annotation.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * An absent key leaves null rather than an empty list, and entries stay untyped JsonElement
 * values.
 */
data class FavoritesDataDto(
    @SerializedName("movies") val movies: List<JsonElement>?,
    @SerializedName("series") val series: List<JsonElement>?,
    @SerializedName("channels") val channels: List<JsonElement>?,
    @SerializedName("music_tracks") val musicTracks: List<JsonElement>?,
    @SerializedName("music_albums") val musicAlbums: List<JsonElement>?,
    @SerializedName("music_artists") val musicArtists: List<JsonElement>?
)
