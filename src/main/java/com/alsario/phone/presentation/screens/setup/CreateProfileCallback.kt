/*
 * Acts as a function of name and colour that forwards both to createFirstProfile, handing the
 * result to a SetupWizardLambda built from this object's three fields and 0.
 */
package com.alsario.phone.presentation.screens.setup

import androidx.compose.runtime.MutableState

/**
 * Creates the first profile from the entered name and colour.
 */
internal class CreateProfileCallback(
    private val vm: SetupWizardViewModel,
    private val pollTargets: List<*>,
    private val inflightHandle: () -> Unit,
    private val statusText: MutableState<*>,
) : (String, String) -> Unit {
    override fun invoke(name: String, color: String) {
        vm.createFirstProfile(
            name = name,
            avatarColorHex = color,
            onResult = SetupWizardLambda(pollTargets, inflightHandle, statusText, 0),
        )
    }
}
