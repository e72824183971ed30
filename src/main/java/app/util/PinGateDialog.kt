/*
 * The adult PIN dialog that gated screens (a category marked adult) lay over their content: the
 * shared PIN body (AdultPinGateContent) in a dialog. The typed PIN goes to onSuccess, which checks
 * it; a rejection comes back as errorMessage. Dismissing it calls onDismiss.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import com.alsario.phone.presentation.components.AdultPinGateContent

/** Shows the PIN dialog; [onSuccess] receives the PIN typed, [errorMessage] shows a rejection. */
@Composable
fun PinGateDialog(
    onDismiss: () -> Unit,
    onSuccess: (String) -> Unit,
    errorMessage: String?
) {
    val pin = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss) {
        AdultPinGateContent(errorText = errorMessage, pin = pin, onDismiss = onDismiss, onSubmit = onSuccess)
    }
}
