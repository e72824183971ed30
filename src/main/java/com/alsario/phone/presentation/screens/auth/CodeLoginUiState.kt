/*
 * Immutable snapshot of a code-based device-linking login screen, combining progress flags, the
 * codes shown, an optional error and optional subscription details; updates replace the whole
 * value.
 */
package com.alsario.phone.presentation.screens.auth

data class CodeLoginUiState(
    val isLoading: Boolean,
    val isRegenerating: Boolean,
    val isPolling: Boolean,
    val requestToken: String,
    val linkCode: String,
    val pin: String,
    val error: String?,
    val isLinked: Boolean,
    val isRemovingDevice: Boolean,
    val removeDeviceSucceeded: Boolean,
    val subscriptionDaysRemaining: Long?,
    val subscriptionIsTrial: Boolean,
)
