/*
 * Holds one immutable snapshot of login screen state: credentials, progress step, device-limit
 * details and the OIDC TOTP prompt's pending code and validity.
 */
package com.alsario.phone.presentation.screens.auth

data class LoginUiState(
    val username: String,
    val password: String,
    val isLoading: Boolean,
    val loginStep: LoginStep,
    val error: String?,
    val deviceName: String,
    val maxDevices: Int,
    val registeredDevices: List<String>,
    val deviceLimitError: String?,
    val oidcButtonLabel: String?,
    val oidcTotpPendingCode: String?,
    val oidcTotpInvalid: Boolean,
)
