/*
 * Immutable snapshot of a code-based device-linking login screen, combining progress flags, the
 * codes shown, an optional error and optional subscription details; updates replace the whole
 * value.
 */
package com.alsario.phone.presentation.screens.auth

data class CodeLoginUiState(
    val isLoading: Boolean = false,
    val isRegenerating: Boolean = false,
    val isPolling: Boolean = false,
    val requestToken: String = "",
    val linkCode: String = "",
    val pin: String = "",
    val error: String? = null,
    val isLinked: Boolean = false,
    val isRemovingDevice: Boolean = false,
    val removeDeviceSucceeded: Boolean = false,
    val subscriptionDaysRemaining: Long? = null,
    val subscriptionIsTrial: Boolean = false,
)
