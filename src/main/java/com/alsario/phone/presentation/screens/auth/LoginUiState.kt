/*
 * Holds one immutable snapshot of login screen state: credentials, progress step, device-limit
 * details and the OIDC TOTP prompt's pending code and validity.
 */
package com.alsario.phone.presentation.screens.auth

import com.alsario.phone.domain.model.Device

data class LoginUiState(
    val username: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val loginStep: LoginStep = LoginStep.CREDENTIALS,
    val error: String? = null,
    val deviceName: String = "",
    val maxDevices: Int = 0,
    val registeredDevices: List<Device> = emptyList(),
    val deviceLimitError: String? = null,
    val oidcButtonLabel: String? = null,
    val oidcTotpPendingCode: String? = null,
    val oidcTotpInvalid: Boolean = false,
)
