/*
 * Drives the first-run wizard: on start it loads profiles and the stored live TV playback mode,
 * then clears isLoading and asks for a profile step only when no profiles exist. Later calls
 * create the first profile, set its parental PIN and persist the playback mode, each updating the
 * shared uiState and reporting success or an error message to a caller-supplied callback. isSaving
 * stays true while a create or PIN save runs.
 */
package com.alsario.phone.presentation.screens.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.ProfileRepository
import timber.log.Timber
import com.alsario.phone.domain.usecase.profile.SetAdultPinUseCase

@HiltViewModel
class SetupWizardViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val setAdultPinUseCase: SetAdultPinUseCase,
    private val userPreferencesManager: UserPreferencesManager,
) : ViewModel() {
    private companion object {
        /**
         * The profile is created with this id and the PIN is set on the same id, so both steps
         * address one profile.
         */
        const val FIRST_PROFILE_ID = 1
    }

    /**
     * Shows "classic" only until init reads the stored mode.
     */
    private val _uiState = MutableStateFlow(
        SetupWizardUiState(
            isLoading = true,
            isSaving = false,
            needsProfileStep = false,
            liveTvPlaybackMode = "classic",
            error = null,
        ),
    )
    val uiState: StateFlow<SetupWizardUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // If the refresh does not succeed, the profiles already held by the repository's state
            // manager are used instead, so a failed refresh can still detect existing profiles.
            val profilesResult = profileRepository.refreshProfiles()
            val profiles = if (profilesResult is Result.Success) {
                profilesResult.data
            } else {
                (profileRepository as ProfileRepositoryImpl)
                    .profileStateManager
                    .profiles
                    .first()
            }
            // first() reads only the current stored value; later changes to the preference do not
            // reach this state.
            val liveTvMode = userPreferencesManager.liveTvPlaybackMode.first()
            _uiState.update {
                it.copy(
                    isLoading = false,
                    needsProfileStep = profiles.isEmpty(),
                    liveTvPlaybackMode = liveTvMode ?: it.liveTvPlaybackMode,
                )
            }
        }
    }

    fun setLiveTvMode(mode: String) {
        _uiState.update { it.copy(liveTvPlaybackMode = mode) }
        // The state changes at once; a failed save is only logged, so the UI keeps the chosen mode
        // even if it was not stored.
        viewModelScope.launch {
            try {
                userPreferencesManager.saveLiveTvPlaybackMode(mode)
            } catch (e: Exception) {
                Timber.e(e, "Failed to persist live TV playback mode")
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    fun createFirstProfile(
        name: String,
        avatarColorHex: String,
        onResult: (Boolean, String?) -> Unit,
    ) {
        // A name such as "  " trims to empty and fails at once, without changing state or
        // launching work.
        val trimmed = name.trim()
        if (trimmed.isEmpty()) {
            onResult(false, "Name required")
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true, error = null) }
            // Writes a list holding only the new profile, with the trimmed name and the two true
            // flags passed by position.
            val result = (profileRepository as ProfileRepositoryImpl).syncProfiles(
                listOf(
                    ManagedProfile(
                        FIRST_PROFILE_ID,
                        trimmed,
                        avatarColorHex,
                        true,
                        true,
                    ),
                ),
            )
            when (result) {
                is Result.Success -> {
                    _uiState.update { it.copy(isSaving = false) }
                    onResult(true, null)
                }
                is Result.Error -> {
                    // A null or blank exception message falls back to fixed text, which is both
                    // stored as error and passed to onResult.
                    val message = result.exception.message?.takeIf { msg -> msg.isNotBlank() } ?: "Failed to create profile"
                    _uiState.update { it.copy(isSaving = false, error = message) }
                    onResult(false, message)
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun setParentalPin(pin: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true, error = null) }
            // The PIN is trimmed, so " 1234 " becomes "1234"; unlike the name, an empty PIN is
            // still passed to the use case.
            when (val result = setAdultPinUseCase(FIRST_PROFILE_ID, pin.trim())) {
                is Result.Success -> {
                    _uiState.update { it.copy(isSaving = false) }
                    onResult(true, null)
                }
                is Result.Error -> {
                    val message = result.exception.message?.takeIf { msg -> msg.isNotBlank() } ?: "Failed to set PIN"
                    _uiState.update { it.copy(isSaving = false, error = message) }
                    onResult(false, message)
                }
                is Result.Loading -> Unit
            }
        }
    }
}
