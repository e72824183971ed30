/*
 * Passes the entered PIN to the wrapped callback first, then closes the dialog by clearing
 * dialogState.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState

class PinDialogCallback(
    val callback: (String) -> Unit,
    val dialogState: MutableState<Boolean>,
) : (String) -> Unit {

    override fun invoke(pin: String) {
        callback(pin)
        dialogState.value = false
    }
}
