/*
 * The two buttons of the forgot-password dialog in LoginScreen. Before a reset is sent, the confirm
 * button runs the request in the dialog's scope and the dismiss button closes the dialog; once
 * successMessage is set, only the confirm slot remains, as a button that closes the dialog. The
 * dialog owns all the state; these buttons only read and write it.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.alsario.phone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends the reset for the trimmed e-mail when [enabled] (a valid address) and no request is in
 * flight. The outcome goes into [successMessage] ([sentText]) or [errorMessage] ([errorText]);
 * [isSending] is set for the time of the request.
 */
@Composable
internal fun ForgotPasswordConfirmButton(
    onDismiss: () -> Unit,
    enabled: Boolean,
    scope: CoroutineScope,
    onRequestReset: suspend (String) -> Boolean,
    sentText: String,
    errorText: String,
    successMessage: MutableState<String?>,
    isSending: MutableState<Boolean>,
    email: MutableState<String>,
    errorMessage: MutableState<String?>,
) {
    if (successMessage.value != null) {
        TextButton(onClick = onDismiss) {
            Text(stringResource(R.string.ok))
        }
    } else {
        TextButton(
            onClick = {
                // Set before the request starts, so the button is disabled from the next frame on.
                isSending.value = true
                scope.launch {
                    if (onRequestReset(email.value.trim())) {
                        successMessage.value = sentText
                    } else {
                        errorMessage.value = errorText
                    }
                    isSending.value = false
                }
            },
            enabled = enabled && !isSending.value,
        ) {
            ForgotPasswordButtonContent2(isSending)
        }
    }
}

/** Closes the dialog; shown only until a reset was sent and disabled while one is in flight. */
@Composable
internal fun ForgotPasswordDismissButton(
    onDismiss: () -> Unit,
    successMessage: MutableState<String?>,
    isSending: MutableState<Boolean>,
) {
    if (successMessage.value == null) {
        TextButton(onClick = onDismiss, enabled = !isSending.value) {
            Text(stringResource(R.string.cancel))
        }
    }
}
