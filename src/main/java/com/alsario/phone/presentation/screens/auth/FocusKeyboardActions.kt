/*
 * Serves as a keyboard action callback: kind 0 moves focus to the next focusable element below,
 * and any other kind clears focus from the current element. The action scope is ignored.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusKeyboardActions(
    @JvmField val focusManager: FocusManager,
    @JvmField val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> focusManager.moveFocus(FocusDirection.Down)
            else -> focusManager.clearFocus()
        }
    }
}
