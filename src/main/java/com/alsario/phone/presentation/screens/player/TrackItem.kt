/*
 * One selectable track row: its id, shown label and selection flag.
 */
package com.alsario.phone.presentation.screens.player

data class TrackItem(
    val id: String,
    val label: String,
    val isSelected: Boolean
)
