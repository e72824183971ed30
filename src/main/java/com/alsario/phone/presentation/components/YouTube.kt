package com.alsario.phone.presentation.components

/** A trailer hosted on YouTube, given by its 11-character video id. */
data class YouTube(val videoId: String) : UiMarker
