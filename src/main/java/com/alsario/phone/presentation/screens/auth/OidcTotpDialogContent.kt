/*
 * Shows the OIDC TOTP prompt: a message, a numeric single-line code field bound to a caller-owned
 * MutableState, and an error line when isError is set. The field is disabled while loading. The
 * keyboard Done action submits the current code through onSubmit only when canSubmit is true.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

@Composable
fun OidcTotpDialogContent(
  isLoading: Boolean,
  canSubmit: Boolean,
  onSubmit: (String) -> Unit,
  isError: Boolean,
  codeState: MutableState<String>
) {
  Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      Text(text = overridableStringResource(R.string.oidc_totp_message))
      Spacer(modifier = Modifier.height(12.dp))
      // Rebuilt whenever canSubmit or onSubmit changes, so Done never uses a stale gate. The code
      // is read from codeState only when Done fires, so the latest text is submitted.
      val onDone: KeyboardActionScope.() -> Unit = remember(canSubmit, onSubmit) { { if (canSubmit) onSubmit(codeState.value) } }
      // Every edit is stored exactly as typed, with no length or digit filtering in this code.
      val onValueChange = remember { { value: String -> codeState.value = value } }
      OutlinedTextField(
          value = codeState.value,
          onValueChange = onValueChange,
          modifier = Modifier.fillMaxWidth(),
          enabled = !isLoading,
          readOnly = false,
          label = { Text(text = overridableStringResource(R.string.oidc_totp_label)) },
          isError = isError,
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
          keyboardActions = KeyboardActions(onDone = onDone),
          singleLine = true
      )
      // The invalid-code text and the field's error styling both follow isError, so they always
      // appear together.
      if (isError) {
          Spacer(modifier = Modifier.height(6.dp))
          Text(text = overridableStringResource(R.string.oidc_totp_invalid), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
      }
  }
}
