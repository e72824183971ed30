/*
 * Renders the body of the forgot-password dialog from four states owned by the caller, so it does
 * no work of its own and only reads them or writes them back. A non-null success message replaces
 * the whole form. Otherwise the email field writes its text back to emailState and clears
 * errorMessageState, while loadingState disables it. The error text appears only while
 * errorMessageState is set.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alsario.phone.R

/**
 * Body of the forgot-password dialog: the message in [successMessageState]
 * when it is set, otherwise a prompt with an email field and its error text.
 */
@Composable
fun ForgotPasswordDialogContent(
    emailState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    successMessageState: MutableState<String?>,
    errorMessageState: MutableState<String?>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Once the success message is set, the prompt and email field are no longer composed, so
        // the user cannot edit the address after a success.
        if (successMessageState.value != null) {
            Text(text = successMessageState.value.orEmpty())
        } else {
            Text(stringResource(R.string.forgot_password_prompt))
            Spacer(Modifier.height(12.dp))
            // Each edit clears errorMessageState, so both the field's error styling and the
            // message below disappear as soon as the user types.
            OutlinedTextField(
                value = emailState.value,
                onValueChange = { value: String ->
                    emailState.value = value
                    errorMessageState.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loadingState.value,
                label = { Text(stringResource(R.string.forgot_password_email)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                isError = errorMessageState.value != null,
            )
            // This condition matches the field's isError, so the message and the error styling
            // always appear and disappear together.
            if (errorMessageState.value != null) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = errorMessageState.value.orEmpty(),
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}
