/*
 * Holds one profile's id, name and whether its PIN is enabled.
 */
package com.alsario.phone.presentation.screens.profile

data class ProfilePinManagementState(
    val profileId: Int,
    val profileName: String,
    val pinEnabled: Boolean
)
