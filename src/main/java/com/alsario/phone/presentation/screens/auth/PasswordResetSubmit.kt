/*
 * Sends a password-reset request for the trimmed email, writes the outcome into the success or
 * error message state, and then clears the loading flag.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.Result

internal suspend fun submitPasswordReset(
    emailInput: MutableState<String>,
    requestReset: suspend (String) -> Result<String?>,
    successFallback: String,
    errorFallback: String,
    successMessage: MutableState<String>,
    errorMessage: MutableState<String?>,
    isLoading: MutableState<Boolean>,
) {
    val email = emailInput.value.trim()
    // Null or blank text falls back to the given default, so a success payload of "  " shows
    // successFallback.
    when (val result = requestReset(email)) {
        is Result.Success -> successMessage.value = result.data?.takeIf { it.isNotBlank() } ?: successFallback
        is Result.Error -> errorMessage.value = result.exception.message?.takeIf { it.isNotBlank() } ?: errorFallback
        is Result.Loading -> Unit
    }
    isLoading.value = false
}
