/*
 * Holds one subtitle track's id, language, display label and source URL.
 */
package com.alsario.phone.domain.model

data class SubtitleTrack(
    val id: String,
    val language: String,
    val label: String,
    val url: String
)
