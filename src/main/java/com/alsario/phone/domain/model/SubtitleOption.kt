/*
 * Describes one subtitle track found by renderer, group and track index, and builds its menu name.
 */
package com.alsario.phone.domain.model

data class SubtitleOption(
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
    val language: String,
    val label: String,
    val isSelected: Boolean = false
) {
    val displayName: String get() {
        // A blank label falls back to the uppercased language, so "en" gives "EN"; a selected
        // option gets a trailing check mark.
        val name = if (label.isBlank()) language.uppercase() else label
        return if (isSelected) "$name ✓" else name
    }
}
