/*
 * The two-step prompt that LoginScreen shows while an OIDC sign-in waits for an authenticator
 * code: a title, OidcTotpDialogContent for the message and the code field, a Verify button that
 * hands the typed code to onSubmit, and a Cancel button that calls onCancel. The typed code is
 * local state of the dialog; both buttons are disabled while the exchange runs.
 */
package app.util

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.screens.auth.OidcTotpDialogContent

/**
 * Shows the TOTP prompt. [isInvalid] marks the last code as rejected; [onSubmit] gets the code as
 * typed (the view model trims it and ignores a blank one); [onCancel] drops the pending sign-in.
 */
@Composable
fun OidcTotpDialog(
    isLoading: Boolean,
    isInvalid: Boolean,
    onSubmit: (String) -> Unit,
    onCancel: () -> Unit
) {
    val code = remember { mutableStateOf("") }
    // Verify, like the keyboard's Done action, needs a non-blank code and no exchange in flight.
    val canSubmit = !isLoading && code.value.isNotBlank()
    AlertDialog(
        // A back press or an outside tap cancels like the Cancel button, which is off while loading.
        onDismissRequest = { if (!isLoading) onCancel() },
        confirmButton = {
            TextButton(onClick = { onSubmit(code.value) }, enabled = canSubmit) {
                Text(overridableStringResource(R.string.oidc_totp_verify))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel, enabled = !isLoading) {
                Text(overridableStringResource(R.string.oidc_totp_cancel))
            }
        },
        title = { Text(overridableStringResource(R.string.oidc_totp_title)) },
        text = { OidcTotpDialogContent(isLoading, canSubmit, onSubmit, isInvalid, code) }
    )
}
