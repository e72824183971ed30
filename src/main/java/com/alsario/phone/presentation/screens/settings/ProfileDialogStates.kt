/*
 * The states of the profiles section's dialogs. Each dialog is open while its state holds the
 * profile it is for and closed when the state is null: the rows of ProfilesManagementContent open
 * one by writing their profile into it (ProfileStateSetter, ProfileSelectAction), and the
 * dialog's action clears it once the change has gone through.
 */
package com.alsario.phone.presentation.screens.settings

import com.alsario.phone.domain.model.ManagedProfile

/** The profile whose adult-PIN dialog is open (set, change or clear). */
typealias AdultPinDialogState = ManagedProfile

/** The profile whose PIN dialog is open: to set, change or clear its PIN, or to check it. */
typealias ProfilePinDialogState = ManagedProfile

/** The profile open in the editor; a blank one with id 0 stands for a new profile. */
typealias ProfileDialogState = ManagedProfile
