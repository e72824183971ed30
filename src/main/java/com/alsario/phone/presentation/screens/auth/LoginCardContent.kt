/*
 * Draws the body of the login card as a composable that the card's column invokes with its
 * ColumnScope. Every read of uiState.value comes from the
 * LoginUiState held by the caller, and a change to it recomposes this content. Edits to the text
 * fields and button taps go back to LoginViewModel, which updates that state. Every input and
 * action except the dialog toggle is disabled while isLoading is true. passwordVisible and
 * dialogVisible are MutableState objects that the caller owns and this code only flips.
 */
package com.alsario.phone.presentation.screens.auth

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

// Card content of the login screen: credential fields, error box, login/cancel actions and optional OIDC sign-in.
@OptIn(ExperimentalFoundationApi::class)
class LoginCardContent(
    val loginViewModel: LoginViewModel,
    val focusManager: FocusManager,
    val bringIntoViewRequester: BringIntoViewRequester,
    val uiState: State<LoginUiState>,
    val passwordVisible: MutableState<Boolean>,
    val dialogVisible: MutableState<Boolean>,
    val viewModel: () -> Unit,
    val context: Context
) {
    /**
     * The content goes into its own padded Column instead of the receiving scope, so the 24dp
     * padding and the centering apply only to the card's children.
     */
    @Composable
    operator fun invoke(scope: ColumnScope): Unit {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = overridableStringResource(R.string.login),
                    style = MaterialTheme.typography.titleLarge,
                    color = ThemeColors.white,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The username field shows uiState.username and sends each edit to
                // onUsernameChange, so the text only changes once the view model updates the
                // state. It is disabled during loading so the credentials cannot change while a
                // login request is running. The Next IME action moves focus down to the password
                // field.
                OutlinedTextField(
                    value = uiState.value.username,
                    onValueChange = loginViewModel::onUsernameChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.value.isLoading,
                    label = { Text(overridableStringResource(R.string.username)) },
                    placeholder = { Text(overridableStringResource(R.string.username_placeholder)) },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = ThemeColors.white,
                        unfocusedTextColor = ThemeColors.white,
                        focusedContainerColor = ThemeColors.opaqueBlack.copy(alpha = 0.5f),
                        unfocusedContainerColor = ThemeColors.opaqueBlack.copy(alpha = 0.5f),
                        cursorColor = ThemeColors.cyan,
                        focusedBorderColor = ThemeColors.cyan,
                        unfocusedBorderColor = Color.Transparent,
                        focusedLabelColor = ThemeColors.cyan,
                        unfocusedLabelColor = ThemeColors.lightGray
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The password field works the same way as the username field. Its Done action
                // first clears focus and then calls login(), so pressing Enter on the keyboard
                // submits the form just as the main button does.
                OutlinedTextField(
                    value = uiState.value.password,
                    onValueChange = loginViewModel::onPasswordChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.value.isLoading,
                    label = { Text(overridableStringResource(R.string.password)) },
                    placeholder = { Text(overridableStringResource(R.string.password_placeholder)) },
                    leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                            // The icon shows the action a tap would perform: VisibilityOff while
                            // the password is shown and Visibility while it is masked. The tap
                            // flips passwordVisible, and the visualTransformation below reads the
                            // same flag to switch between plain text and
                            // PasswordVisualTransformation.
                            Icon(
                                if (passwordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                contentDescription = null
                            )
                        }
                    },
                    visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(); loginViewModel.login() }),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = ThemeColors.white,
                        unfocusedTextColor = ThemeColors.white,
                        focusedContainerColor = ThemeColors.opaqueBlack.copy(alpha = 0.5f),
                        unfocusedContainerColor = ThemeColors.opaqueBlack.copy(alpha = 0.5f),
                        cursorColor = ThemeColors.cyan,
                        focusedBorderColor = ThemeColors.cyan,
                        unfocusedBorderColor = Color.Transparent,
                        focusedLabelColor = ThemeColors.cyan,
                        unfocusedLabelColor = ThemeColors.lightGray
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Arrangement.End pushes the single text button to the right edge of the card.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tap inverts dialogVisible, so a second tap hides whatever the first one
                    // showed. This is the only control here that does not check isLoading, so it
                    // stays active during a login.
                    TextButton(onClick = { dialogVisible.value = !dialogVisible.value }) {
                        Text(overridableStringResource(R.string.load_login_2))
                    }
                }

                // The error box and the spacer above it are created only when error is non-null.
                // When there is no error, no gap is left between the dialog toggle and the action
                // row.
                uiState.value.error?.let { error ->
                    Spacer(modifier = Modifier.height(16.dp))
                    // The background is drawn before the padding, so the tinted rounded rectangle
                    // extends 12dp past the text on every side.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ThemeColors.redAccent.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The Text fills the width of the Box and is centered. Because of that,
                        // the Box's TopStart alignment has no visible effect on horizontal
                        // placement.
                        Text(text = error, color = ThemeColors.redAccent, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The row is linked to bringIntoViewRequester. A bringIntoView request made
                // through that requester scrolls the login and cancel buttons into the visible
                // area of any scrolling parent.
                Row(
                    modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringIntoViewRequester),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The login button has weight 1f, so it takes the width left after the fixed
                    // 104dp cancel button and the 12dp gap. On a 360dp-wide row it would be 360 −
                    // 104 − 12 = 244dp. When disabled, the container is drawn at half alpha and
                    // the content at 0.7 alpha.
                    Button(
                        onClick = loginViewModel::login,
                        modifier = Modifier.weight(1f).height(56.dp),
                        enabled = !uiState.value.isLoading,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.cyan,
                            contentColor = ThemeColors.blackBackground,
                            disabledContainerColor = ThemeColors.cyan.copy(alpha = 0.5f),
                            disabledContentColor = ThemeColors.blackBackground.copy(alpha = 0.7f)
                        ),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 8.dp, pressedElevation = 2.dp)
                    ) {
                        // The label changes with isLoading. The button is disabled during loading,
                        // so the loading string only signals progress and cannot trigger a second
                        // login.
                        Text(
                            if (uiState.value.isLoading) overridableStringResource(R.string.load_winter_skip) else overridableStringResource(R.string.load_menu_cta_default),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // Cancel calls the viewModel lambda passed into the constructor. It does not
                    // call loginViewModel, so the caller decides what cancelling does. Like the
                    // login button, it is disabled while loading.
                    Button(
                        onClick = viewModel,
                        modifier = Modifier.width(104.dp).height(56.dp),
                        enabled = !uiState.value.isLoading,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.darkCard.copy(alpha = 0.95f),
                            contentColor = ThemeColors.white
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp)
                    ) {
                        Text(overridableStringResource(R.string.cancel), fontWeight = FontWeight.SemiBold)
                    }
                }

                // The OIDC button is shown only when the state supplies a non-null
                // oidcButtonLabel, and it uses that label as its text. The spacer above it is
                // inside the let block, so nothing is reserved when the button is absent.
                uiState.value.oidcButtonLabel?.let { oidcLabel ->
                    Spacer(modifier = Modifier.height(12.dp))
                    // startOidc receives the Context that was passed to the constructor. The
                    // button is disabled during loading, which prevents an OIDC flow from starting
                    // while a password login is in progress.
                    OutlinedButton(onClick = { loginViewModel.startOidc(context = context) }, modifier = Modifier.fillMaxWidth().height(52.dp), enabled = !uiState.value.isLoading, shape = RoundedCornerShape(16.dp)) {
                        Text(oidcLabel, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
    }
}
