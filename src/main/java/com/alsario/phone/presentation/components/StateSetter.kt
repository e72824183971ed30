/*
 * Stores a value into one shared MutableState, with an integer index choosing how the incoming
 * value is cast, trimmed, validated or converted first. Some indexes cap length or keep only
 * allowed characters. Others map a ManagedProfile into editor or PIN state, or copy one field into
 * an existing ProfileEditorState. The state is typed Any?, so the caller must pair each index with
 * a state of the matching type.
 */
package com.alsario.phone.presentation.components

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.screens.profile.ProfileEditorState
import com.alsario.phone.presentation.screens.profile.ProfilePinManagementState

/**
 * Writes the value it is invoked with into [state]; [index] selects how the value is
 * checked or shaped before it is stored.
 */
internal class StateSetter(
    state: MutableState<*>,
    private val index: Int,
) : (Any) -> Unit {
    /** The caller's state, of whatever value type [index] writes into it. */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    /**
     * Every branch casts the argument, so a value of the wrong type for the index throws
     * ClassCastException and nothing is stored.
     */
    override fun invoke(value: Any) {
        when (index) {
            0 -> state.value = value as String
            // Drops every character that is not a letter, digit or hyphen, then keeps at most 16,
            // so "ab c_1!" becomes "abc1".
            1 -> state.value = (value as String).filter { it.isLetterOrDigit() || it == '-' }.take(16)
            2 -> state.value = value as String
            3 -> state.value = (value as String).take(60)
            4 -> state.value = value as String
            5 -> state.value = value as String
            6 -> {
                val profile = value as ManagedProfile
                // profileId stays null when the profile id is zero or negative; only a positive
                // id is carried into the editor state.
                state.value =
                    ProfileEditorState(
                        profileId = profile.id.takeIf { it > 0 },
                        name = profile.name,
                        avatarColorHex = profile.avatarColorHex,
                        usesPrimaryAddons = profile.usesPrimaryAddons,
                        usesPrimaryPlugins = profile.usesPrimaryPlugins,
                        isKids = profile.isKids,
                    )
            }
            7 -> {
                val profile = value as ManagedProfile
                state.value = ProfilePinManagementState(profileName = profile.name, profileId = profile.id, pinEnabled = profile.pinEnabled)
            }
            8 -> {
                val profile = value as ManagedProfile
                state.value = profile
            }
            9 -> state.value = value as String
            10 -> state.value = value as Int
            // Indexes 11 to 14 read the current value as a ProfileEditorState. The state must
            // already hold one, such as one written by index 6, or the cast fails.
            11 -> state.value = (state.value as ProfileEditorState).copy(name = value as String)
            12 -> state.value = (state.value as ProfileEditorState).copy(avatarColorHex = value as String)
            13 -> state.value = (state.value as ProfileEditorState).copy(usesPrimaryAddons = value as Boolean)
            14 -> state.value = (state.value as ProfileEditorState).copy(isKids = value as Boolean)
            // Indexes 15 to 17 cut input to four characters of any kind, so "12345" is stored as
            // "1234".
            15 -> state.value = (value as String).take(4)
            16 -> state.value = (value as String).take(4)
            17 -> state.value = (value as String).take(4)
            18 -> {
                val s = value as String
                // Input longer than four characters or holding a non-digit is ignored whole, so
                // "12a" leaves the previous value in place.
                if (s.length <= 4 && s.all(Char::isDigit)) state.value = s
            }
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> state.value = value as String
            23 -> state.value = value as Boolean
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            // Index 28 applies the same all-or-nothing four-digit rule. Any index above 28 or
            // below 0 falls to the else branch and stores the argument as a Float.
            28 -> {
                val s = value as String
                if (s.length <= 4 && s.all(Char::isDigit)) state.value = s
            }
            else -> state.value = value as Float
        }
    }
}
