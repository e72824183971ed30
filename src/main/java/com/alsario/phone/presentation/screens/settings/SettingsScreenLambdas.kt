/*
 * The icons and labels that the profiles section's Kotlin files read as slots
 * (SettingsScreenLambdas.*, ProfilesIcons.*) or call by name (nameLabel, pinLabel,
 * saveButtonLabel). The Java SettingsScreenLambdas beside this file wraps singletons that exist
 * nowhere and stays out of the build; these are the slots the Kotlin callers name, drawn plainly or
 * pointed at labels already built.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.screens.library.RemoveButtonLabel
import com.alsario.phone.presentation.screens.profile.CancelButtonLabel
import com.alsario.phone.presentation.theme.ThemeColors

/** Slots of the profiles header and of the adult-PIN and delete dialogs. */
internal object SettingsScreenLambdas {
    /**
     * Icon of the header button that opens the editor on a blank profile: the add icon that
     * AddIconLambda draws.
     */
    val resetButtonIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, overridableStringResource(R.string.settings_profiles_add), Modifier.size(18.dp), tint = ThemeColors.lightGray)
    }

    /**
     * Icon of the header button that reloads the profiles (SettingsClickAction 0): the refresh
     * icon that RefreshIconLambda draws.
     */
    val addButtonIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, overridableStringResource(R.string.cd_refresh), Modifier.size(18.dp), tint = ThemeColors.lightGray)
    }

    /** Label of the adult-PIN dialog's current-PIN field. */
    val currentPinLabel: @Composable () -> Unit = { Text(overridableStringResource(R.string.profile_pin_current)) }

    /** Label of the adult-PIN dialog's new-PIN field. */
    val newPinLabel: @Composable () -> Unit = { Text(overridableStringResource(R.string.profile_pin_new)) }

    /** Cancel button of the adult-PIN dialog. */
    val cancelButtonContent: @Composable RowScope.() -> Unit = { CancelButtonLabel() }

    /** The adult-PIN dialog's button that clears the PIN. */
    val removePinButtonContent: @Composable RowScope.() -> Unit = RemoveButtonLabel

    /** The adult-PIN dialog's save button. */
    val savePinButtonContent: @Composable RowScope.() -> Unit = { Text(overridableStringResource(R.string.save)) }

    /** Cancel button of the delete confirmation. */
    val cancelLabel: @Composable RowScope.() -> Unit = { CancelButtonLabel() }

    /** Confirm button of the delete confirmation. */
    val deleteLabel: @Composable RowScope.() -> Unit = { Text(overridableStringResource(R.string.delete)) }
}

/** Slots of the profile-PIN dialog (ProfilePinDialogContent). */
internal object ProfilesIcons {
    /**
     * Label of the upper field, shown once the profile has a PIN: PinConfirmAction hands its text
     * on as the current PIN (PinChangeHandler's currentPin), and Remove clears with it.
     */
    val newPinLabel: @Composable () -> Unit = { Text(overridableStringResource(R.string.profile_pin_current)) }

    /** Label of the field for the PIN to set. */
    val pinLabel: @Composable () -> Unit = { Text(overridableStringResource(R.string.profile_pin_new)) }

    /** Label of the field for the PIN to check before switching to a locked profile. */
    val verifyPinLabel: @Composable () -> Unit = { Text(overridableStringResource(R.string.settings_profiles_pin)) }

    /** Cancel button. */
    val dismissLabel: @Composable RowScope.() -> Unit = { CancelButtonLabel() }

    /** The button that clears the PIN with the current one. */
    val oldPinChangeLabel: @Composable RowScope.() -> Unit = RemoveButtonLabel
}

/** Label of the profile editor's name field. */
@Composable
internal fun nameLabel() {
    Text(overridableStringResource(R.string.settings_profiles_name_label))
}

/**
 * Label of the profile editor's second field. Its text is saved as the profile's avatar colour
 * (the editor's save goes through ProfileSaveHandler, whose third value is the colour), so the
 * field is labelled as the colour.
 */
@Composable
internal fun pinLabel() {
    Text(overridableStringResource(R.string.profile_color_label))
}

/** Label of the profile editor's save button. */
@Composable
internal fun saveButtonLabel() {
    Text(overridableStringResource(R.string.save))
}
