/*
 * Immutable set of a profile's editable fields; profileId is nullable and nothing has a default.
 */
package com.alsario.phone.presentation.screens.profile

data class ProfileEditorState(
    val profileId: Int?,
    val name: String,
    val avatarColorHex: String,
    val usesPrimaryAddons: Boolean,
    val usesPrimaryPlugins: Boolean,
    val isKids: Boolean
)
