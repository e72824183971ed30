/*
 * Turns one untyped callback into one of two ProfileViewModel actions, chosen by the mode fixed at
 * construction. Both actions pass the same MutableState<Boolean> to the view model's completion
 * argument.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.runtime.MutableState
import com.alsario.phone.presentation.components.StateSetter

/** Mode 0 selects the given profile id; any other mode saves the given editor state. */
class ProfileActionHandler(
    private val viewModel: ProfileViewModel,
    private val state: MutableState<Boolean>,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // This is an unchecked cast, so a non-Int argument in mode 0 throws
                // ClassCastException here.
                p1 as Int;
                viewModel.selectProfile(p1, StateSetter(state, 10))
            }

            else -> {
                // Any non-zero mode, including a negative one, ends up here and expects a
                // ProfileEditorState; all editor fields are passed to the view model.
                val editor = p1 as ProfileEditorState
                viewModel.saveProfile(
                    profileId = editor.profileId,
                    name = editor.name,
                    avatarColorHex = editor.avatarColorHex,
                    usesPrimaryAddons = editor.usesPrimaryAddons,
                    usesPrimaryPlugins = editor.usesPrimaryPlugins,
                    isKids = editor.isKids,
                    onComplete = BooleanResetHandler(state, 0)
                )
            }
        }
    }
}
