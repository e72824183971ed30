/*
 * Builds the sign-in screen and the dialogs that guide a user from credentials to a registered
 * device. LoginScreen reads one UI state from LoginViewModel and picks what to show from its step:
 * the form, a device-registration dialog, a device-limit dialog, a device-check overlay, or a TOTP
 * prompt while an OIDC challenge is pending. User actions go back as ViewModel method references,
 * and the screen calls onLoginSuccess once the step reaches COMPLETE. ForgotPasswordDialog keeps
 * its own local state and runs the suspend reset request through a coroutine scope tied to the
 * dialog.
 */
package com.alsario.phone.presentation.screens.auth

import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Device
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.branding.BrandingViewModel
import com.alsario.phone.presentation.screens.settings.formatDeviceType
import com.alsario.phone.presentation.theme.ThemeColors
import app.util.OidcTotpDialog
import logging.AuthLogger

/**
 * Blocking dialog shown when the account has no free device slot; it only forwards the values, in
 * the order DeviceLimitContent expects. The empty dismiss handler means a back press or an outside
 * tap does nothing, so the user has to act through the content.
 */
@Composable
fun DeviceLimitDialog(deviceName: String, onDeviceNameChange: (String) -> Unit, devices: List<Device>, maxDevices: Int, isLoading: Boolean, deviceLimitError: String?, onReplaceDevice: (Device) -> Unit) {
    Dialog(onDismissRequest = {}) { DeviceLimitContent(maxDevices, isLoading, deviceName, onDeviceNameChange, devices, deviceLimitError, onReplaceDevice) }
}

/**
 * Blocking dialog for naming and registering this device; it forwards the values to
 * DeviceRegistrationContent in that composable's order. The empty dismiss handler keeps it open
 * until the step changes.
 */
@Composable
fun DeviceRegistrationDialog(deviceName: String, onDeviceNameChange: (String) -> Unit, isLoading: Boolean, error: String?, onRegister: () -> Unit) {
    Dialog(onDismissRequest = {}) { DeviceRegistrationContent(deviceName, error, isLoading, onDeviceNameChange, onRegister) }
}

/**
 * One row in the device-limit list; tapping anywhere on the row calls onClick, and a selected row
 * ignores taps so the same device is not submitted twice.
 */
@Composable
fun DeviceReplaceItem(device: Device, isSelected: Boolean, onClick: () -> Unit) {
    // The checks run in order, so the first match wins: a type like "AndroidTV" contains "tv" and
    // gets the TV icon even though it also contains "android". "web" gets the computer icon, and
    // an unmatched type such as "ios" falls back to the phone icon.
    val icon = when {
        device.type.contains("tv", ignoreCase = true) -> Icons.Default.Tv
        device.type.contains("phone", ignoreCase = true) || device.type.contains("android", ignoreCase = true) -> Icons.Default.PhoneAndroid
        device.type.lowercase() in setOf("web", "windows", "macos", "linux") -> Icons.Default.Computer
        else -> Icons.Default.PhoneAndroid
    }
    val accentColor = ThemeColors.lightGray
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White.copy(alpha = 0.04f))
            .clickable(enabled = !isSelected, onClick = { onClick() })
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = accentColor)
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = device.name,
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.white,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A type of "unknown", in any case, shows only the device name with no subtitle.
            if (!device.type.equals("unknown", ignoreCase = true)) {
                Text(
                    text = formatDeviceType(device.type),
                    style = MaterialTheme.typography.labelSmall,
                    color = accentColor
                )
            }
        }
        // This label is only styled text with no click handler of its own; the replace action
        // comes from the row's clickable.
        Text(
            text = overridableStringResource(R.string.device_replace_button),
            style = MaterialTheme.typography.labelSmall,
            color = ThemeColors.redAccent,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(ThemeColors.redAccent.copy(alpha = 0.1f))
                .padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }
}

/**
 * Holds the e-mail field, sent flag and messages in local state and passes them as MutableState to
 * the child composables, which update them. onRequestReset is a suspend call returning true on
 * success, and the confirm button launches it in the remembered scope.
 */
@Composable
fun ForgotPasswordDialog(initialEmail: String, onRequestReset: suspend (String) -> Boolean, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf(initialEmail) }
    val isSent = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    // The strings are resolved here, inside composition, so the button's coroutine can use them
    // later without needing a composable context.
    val forgotPasswordSentText = stringResource(R.string.forgot_password_sent)
    val forgotPasswordErrorText = stringResource(R.string.forgot_password_error)
    // Recomputed on every recomposition from the trimmed input, so a trailing space does not make
    // a valid address fail the check.
    val emailValid = Patterns.EMAIL_ADDRESS.matcher(email.value.trim()).matches()

    // While isSent is true the reset request is in flight, and an outside tap or back press is
    // ignored.
    AlertDialog(
        onDismissRequest = { if (!isSent.value) onDismiss() },
        confirmButton = {
            ForgotPasswordConfirmButton(onDismiss, emailValid, scope, onRequestReset, forgotPasswordSentText, forgotPasswordErrorText, successMessage, isSent, email, errorMessage)
        },
        dismissButton = {
            ForgotPasswordDismissButton(onDismiss, successMessage, isSent)
        },
        title = { Text(text = stringResource(R.string.forgot_password_title)) },
        text = {
            ForgotPasswordDialogContent(email, isSent, successMessage, errorMessage)
        }
    )
}

/**
 * Entry composable for sign-in; isImeVisible and BringIntoViewRequester are the experimental APIs
 * that need the opt-ins. Navigation out of the screen happens only through onLoginSuccess and
 * onCodeLogin.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onCodeLogin: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
    brandingViewModel: BrandingViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val showForgotPassword = remember { mutableStateOf(false) }
    // The dialog's visibility is local to this screen, and LoginCardContent gets the flag so it
    // can open the dialog.
    if (showForgotPassword.value) {
        // Only prefill the reset dialog when the entered login looks like an e-mail address
        val initialEmail = uiState.username.takeIf { it.contains('@') } ?: ""
        ForgotPasswordDialog(
            initialEmail = initialEmail,
            onRequestReset = { viewModel.requestPasswordReset(it) is Result.Success },
            onDismiss = { showForgotPassword.value = false }
        )
    }
    val branding = brandingViewModel.branding.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val passwordVisible = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val imeVisible = WindowInsets.isImeVisible

    // A pending OIDC challenge shows the TOTP prompt on top of whatever step is active; the
    // entered code and the cancel action both go straight to the ViewModel.
    if (uiState.oidcTotpPendingCode != null) {
        OidcTotpDialog(
            uiState.isLoading,
            uiState.oidcTotpInvalid,
            viewModel::submitOidcTotp,
            viewModel::cancelOidcTotp
        )
    }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The OIDC redirect that OidcCallbackActivity parked in AuthLogger is consumed here and handed
    // to the ViewModel, which exchanges its code (the app's collector kind 3 does the same).
    LaunchedEffect(viewModel) {
        AuthLogger.oidcResult.collect { callback ->
            if (callback != null) {
                AuthLogger.log(callback, null)
                viewModel.handleOidcCallback(callback)
            }
        }
    }

    // Keyed on keyboard visibility, so it runs each time the keyboard opens or closes but acts
    // only on opening. It scrolls to the bottom first, then asks the requester given to the form
    // to bring its target fully into view above the keyboard.
    LaunchedEffect(imeVisible) {
        if (imeVisible) {
            scrollState.animateScrollTo(scrollState.maxValue)
            bringIntoViewRequester.bringIntoView()
        }
    }
    // The key is the boolean, not the step, so the effect restarts only when reaching COMPLETE
    // flips it from false to true. onLoginSuccess therefore runs once, and later recompositions
    // that stay in COMPLETE do not call it again.
    LaunchedEffect(uiState.loginStep == LoginStep.COMPLETE) {
        if (uiState.loginStep == LoginStep.COMPLETE) {
            onLoginSuccess()
        }
    }

    // imePadding shrinks this area by the keyboard height so the scrolling column can reach fields
    // that the keyboard would otherwise cover.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF0F172A), ThemeColors.darkBackground)))
            .imePadding()
    ) {
        // Decorative background circles
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 40.dp, top = 60.dp)
                .size(200.dp)
                .clip(CircleShape)
                .background(ThemeColors.primary.copy(alpha = 0.05f))
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.dp, bottom = 40.dp)
                .size(300.dp)
                .clip(CircleShape)
                .background(ThemeColors.primary.copy(alpha = 0.03f))
        )
        // Centered and scrollable, with the fixed spacers keeping gaps at the top and bottom when
        // the content is taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(60.dp))
            AnimatedVisibility(
                visible = true,
                enter = fadeIn() + slideInVertically()
            ) {
                LoginHeaderContent(branding)(this)
            }
            Spacer(modifier = Modifier.height(48.dp))
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(containerColor = ThemeColors.darkSurface.copy(alpha = 0.5f))
            ) {
                // The form gets the ViewModel and the shared state holders directly, and it writes
                // to passwordVisible and showForgotPassword.
                LoginCardContent(viewModel, focusManager, bringIntoViewRequester, uiStateHolder, passwordVisible, showForgotPassword, onCodeLogin, context)(this)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = overridableStringResource(R.string.app_version_short, "2.7.17"),
                style = MaterialTheme.typography.labelSmall,
                color = ThemeColors.gray.copy(alpha = 0.5f)
            )
            Spacer(modifier = Modifier.height(48.dp))
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
        )
    }

    // The device dialogs depend only on the step, so moving to another step in the ViewModel
    // removes them with no local dismiss logic.
    if (uiState.loginStep == LoginStep.DEVICE_REGISTRATION) {
        DeviceRegistrationDialog(
            uiState.deviceName,
            viewModel::onDeviceNameChange,
            uiState.isLoading,
            uiState.error,
            viewModel::registerDevice
        )
    }
    // Replacing a device is delegated entirely to viewModel.replaceDevice with the chosen Device;
    // errors come back through deviceLimitError.
    if (uiState.loginStep == LoginStep.DEVICE_LIMIT) {
        DeviceLimitDialog(
            uiState.deviceName,
            viewModel::onDeviceNameChange,
            uiState.registeredDevices,
            uiState.maxDevices,
            uiState.isLoading,
            uiState.deviceLimitError,
            viewModel::replaceDevice
        )
    }
    // While the device check runs, the screen shows a spinner; if the check sets an error, it
    // shows the message with a retry button instead.
    if (uiState.loginStep == LoginStep.CHECKING_DEVICE) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.darkBackground.copy(alpha = 0.9f)),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                if (uiState.error != null) {
                    // uiState is a delegated local, so Kotlin cannot smart-cast uiState.error
                    // after the null check, which is why the non-null assertion is needed here.
                    Text(
                        text = uiState.error!!,
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = ThemeColors.redAccent,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retry asks the ViewModel to run the device check again; the overlay stays in
                    // place while the step remains CHECKING_DEVICE.
                    Button(
                        onClick = { viewModel.retryCheckDeviceStatus() },
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary)
                    ) {
                        Text(text = overridableStringResource(R.string.login_retry))
                    }
                } else {
                    CircularProgressIndicator(color = ThemeColors.primary)
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = overridableStringResource(R.string.login_checking_device),
                        color = ThemeColors.white,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
