/*
 * Checks a PIN typed at the playback PIN prompt and turns the verification result into prompt
 * state: unlocking clears the prompt and restarts playback, while a lockout, wrong PIN or error
 * keeps the prompt up with a message. The view model's submitPlaybackPin runs it with the entered
 * PIN string.
 */
package com.alsario.phone.presentation.screens.player

import app.player.PinPromptState
import com.alsario.phone.R
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Verifies a playback PIN entered by the user.
 */
internal class SubmitPlaybackPinAction(
    private val pinPrompt: PinPromptState,
    private val model: PlayerViewModel,
    private val pin: String,
) {
    suspend fun run() {
        val prompt = pinPrompt
        // Uses the prompt's own profile index, or else the first value of the active profile id.
        val profileIndex = prompt.profileIndex
            ?: model.profileRepository.activeProfileId.first()
        when (val result = model.profileRepository.verifyAdultPin(profileIndex, pin)) {
            is Result.Success -> {
                val verification = result.data
                val updatedPrompt = when {
                    verification.unlocked -> null
                    // A positive retryAfterSeconds means locked out; checked after unlocked, so an
                    // unlock wins even if a wait is reported.
                    verification.retryAfterSeconds > 0 -> prompt.copy(
                        errorRes = R.string.playback_pin_locked_out,
                        retryAfterSeconds = verification.retryAfterSeconds,
                    )
                    else -> prompt.copy(
                        errorRes = R.string.playback_pin_wrong,
                        retryAfterSeconds = 0,
                    )
                }
                // Null here means the PIN unlocked playback, so the prompt is cleared before
                // playAgain.
                if (updatedPrompt == null) {
                    model._uiState.update { it.copy(pinPrompt = null) }
                    model.playAgain()
                } else {
                    model._uiState.update { it.copy(pinPrompt = updatedPrompt) }
                }
            }
            is Result.Error -> model._uiState.update {
                // Errors reset any lockout countdown and show a generic message; a Loading result
                // changes nothing.
                it.copy(
                    pinPrompt = prompt.copy(
                        errorRes = R.string.unknown_error,
                        retryAfterSeconds = 0,
                    ),
                )
            }
            is Result.Loading -> Unit
        }
    }
}
