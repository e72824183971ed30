package com.alsario.phone.presentation.components

/** A trailer given as a direct http(s) video URL. */
data class Video(val url: String) : UiMarker
