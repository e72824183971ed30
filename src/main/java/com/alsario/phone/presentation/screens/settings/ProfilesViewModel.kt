/*
 * Exposes the profile-management screen state and the actions behind it. Three repository flows
 * are merged into one ProfilesUiState stream, and a refresh runs once when the view model is
 * created. Every action follows the same order: mark the state as processing and clear the error,
 * call one use case, drop the processing flag, then copy any failure message into the state and
 * return the Result to the caller. saveProfile differs because it edits or extends the list it
 * holds in memory and then syncs the whole list in one call.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.ProfilePinVerification
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.ProfileRepository
import app.domain.repository.StremioApi
import timber.log.Timber
import com.alsario.phone.domain.usecase.profile.ClearAdultPinUseCase
import com.alsario.phone.domain.usecase.profile.ClearProfilePinUseCase
import com.alsario.phone.domain.usecase.profile.DeleteProfileUseCase
import com.alsario.phone.domain.usecase.profile.GetProfilesUseCase
import com.alsario.phone.domain.usecase.profile.RefreshProfilesUseCase
import com.alsario.phone.domain.usecase.profile.SetActiveProfileUseCase
import com.alsario.phone.domain.usecase.profile.SetAdultPinUseCase
import com.alsario.phone.domain.usecase.profile.SetProfilePinUseCase
import com.alsario.phone.domain.usecase.profile.SyncProfilesUseCase
import com.alsario.phone.domain.usecase.profile.VerifyAdultPinUseCase
import com.alsario.phone.domain.usecase.profile.VerifyProfilePinUseCase
import javax.inject.Inject

/**
 * Each mutation is delegated to its own use case. profileRepository supplies only the active-id
 * and unlocked-id flows, and contentRepository is used only for logout.
 */
@HiltViewModel
class ProfilesViewModel @Inject constructor(
    private val getProfilesUseCase: GetProfilesUseCase,
    private val refreshProfilesUseCase: RefreshProfilesUseCase,
    private val syncProfilesUseCase: SyncProfilesUseCase,
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val setProfilePinUseCase: SetProfilePinUseCase,
    private val clearProfilePinUseCase: ClearProfilePinUseCase,
    private val verifyProfilePinUseCase: VerifyProfilePinUseCase,
    private val setAdultPinUseCase: SetAdultPinUseCase,
    private val clearAdultPinUseCase: ClearAdultPinUseCase,
    private val verifyAdultPinUseCase: VerifyAdultPinUseCase,
    private val setActiveProfileUseCase: SetActiveProfileUseCase,
    private val profileRepository: ProfileRepository,
    private val contentRepository: StremioApi
) : ViewModel() {

    /**
     * isLoading stays true until combine first emits, and that needs every one of the three source
     * flows to have emitted.
     */
    private val _uiState = MutableStateFlow(ProfilesUiState(isLoading = true))
    val uiState: StateFlow<ProfilesUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emission copies these four values into the current state. Fields not passed
            // here, such as isProcessing and error, keep the values they hold at that moment.
            combine(
                getProfilesUseCase.profiles,
                profileRepository.activeProfileId,
                profileRepository.unlockedProfileIds
            ) { profiles, activeProfileId, unlockedProfileIds ->
                ProfilesUiState(
                    isLoading = false,
                    profiles = profiles,
                    activeProfileId = activeProfileId,
                    unlockedProfileIds = unlockedProfileIds
                )
            }.collect { state ->
                _uiState.update {
                    it.copy(
                        isLoading = state.isLoading,
                        profiles = state.profiles,
                        activeProfileId = state.activeProfileId,
                        unlockedProfileIds = state.unlockedProfileIds
                    )
                }
            }
        }
        // Launched separately because collect above suspends for as long as the flows keep
        // emitting, so a refresh placed after it in the same coroutine would wait.
        viewModelScope.launch {
            refreshProfiles()
        }
    }

    /**
     * currentPin is passed through unchanged and defaults to null. The returned Result lets the
     * caller react beyond the error text stored in the state.
     */
    suspend fun clearAdultPin(profileId: Int, currentPin: String? = null): Result<Unit> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = clearAdultPinUseCase(profileId, currentPin)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    /**
     * Lets the screen dismiss a shown error without touching any other field.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    suspend fun clearProfilePin(profileId: Int, currentPin: String? = null): Result<Unit> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = clearProfilePinUseCase(profileId, currentPin)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    suspend fun deleteProfile(profileId: Int): Result<Unit> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = deleteProfileUseCase(profileId)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    /**
     * Returns the use case's list result as it is. This class writes nothing from that list into
     * the state, so only the combined flows change the profiles it holds.
     */
    suspend fun refreshProfiles(): Result<List<ManagedProfile>> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = refreshProfilesUseCase()
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    suspend fun saveProfile(
        profileId: Int?,
        name: String,
        avatarColorHex: String,
        usesPrimaryAddons: Boolean,
        usesPrimaryPlugins: Boolean,
        avatarId: String? = null
    ): Result<List<ManagedProfile>> {
        _uiState.update { it.copy(isProcessing = true, error = null) }

        // A snapshot of the last combined emission. If saveProfile runs before the first emission,
        // it starts from the state's default list.
        val currentProfiles = uiState.value.profiles.toMutableList()
        val cleanName = name.trim()
        // An empty or whitespace-only colour falls back to DEFAULT_AVATAR_COLOR, and any other
        // value is stored trimmed.
        val cleanColor = avatarColorHex.trim().ifBlank { DEFAULT_AVATAR_COLOR }
        // A profile is edited only when profileId is non-null and matches an existing profile. A
        // null id, or one not found in the list, creates a new profile with a freshly chosen id,
        // and the id that was passed is ignored.
        val updatedProfiles = if (profileId != null && currentProfiles.any { it.id == profileId }) {
            currentProfiles.map { profile ->
                if (profile.id == profileId) {
                    // A blank name keeps the existing name. avatarId is always overwritten, so
                    // passing null clears it.
                    profile.copy(
                        name = cleanName.ifBlank { profile.name },
                        avatarColorHex = cleanColor,
                        usesPrimaryAddons = usesPrimaryAddons,
                        usesPrimaryPlugins = usesPrimaryPlugins,
                        avatarId = avatarId
                    )
                } else {
                    profile
                }
            }
        } else {
            // For example, with existing ids {1, 2, 4} the new id is 3. With {1, 2, 3, 4} the
            // result is null, and the method returns early through finishWithError without calling
            // the sync use case.
            val newProfileId = nextAvailableProfileId(currentProfiles) ?: return finishWithError("Maximum number of profiles reached")
            // A blank name becomes "Profile 3" when the new id is 3.
            val defaultName = cleanName.ifBlank { "Profile $newProfileId" }
            // The new profile is placed at the front of the list, ahead of all existing ones.
            listOf(
                ManagedProfile(
                    id = newProfileId,
                    name = defaultName,
                    avatarColorHex = cleanColor,
                    usesPrimaryAddons = usesPrimaryAddons,
                    usesPrimaryPlugins = usesPrimaryPlugins,
                    avatarId = avatarId
                )
            ) + currentProfiles
        }

        // The full updated list is sent, not just the one changed profile.
        val result = syncProfilesUseCase(updatedProfiles)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    /**
     * Unlike the other actions, this one leaves isProcessing and error untouched and returns
     * nothing. logout runs only after setActiveProfileUseCase has returned.
     */
    suspend fun setActiveProfile(profileId: Int) {
        setActiveProfileUseCase(profileId)
        contentRepository.logout()
    }

    /**
     * currentPin is forwarded to the use case together with the new pin.
     */
    suspend fun setAdultPin(profileId: Int, pin: String, currentPin: String? = null): Result<Unit> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = setAdultPinUseCase(profileId, pin, currentPin)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    suspend fun setProfilePin(profileId: Int, pin: String, currentPin: String? = null): Result<Unit> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = setProfilePinUseCase(profileId, pin, currentPin)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    /**
     * The verification result itself is returned to the caller. Only an error changes the stored
     * state.
     */
    suspend fun verifyAdultPin(profileId: Int, pin: String): Result<ProfilePinVerification> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = verifyAdultPinUseCase(profileId, pin)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    suspend fun verifyProfilePin(profileId: Int, pin: String): Result<ProfilePinVerification> {
        _uiState.update { it.copy(isProcessing = true, error = null) }
        val result = verifyProfilePinUseCase(profileId, pin)
        _uiState.update { it.copy(isProcessing = false) }
        if (result is Result.Error) {
            _uiState.update { it.copy(error = result.exception.message) }
        }
        return result
    }

    /**
     * Gives the early-exit path of saveProfile the same end state as the normal path: processing
     * is cleared and the message is both logged and shown.
     */
    private fun finishWithError(message: String): Result<List<ManagedProfile>> {
        Timber.w(message)
        _uiState.update { it.copy(isProcessing = false, error = message) }
        return Result.Error(IllegalStateException(message))
    }

    // First id in 2..4 not used by any profile, or null when all are taken
    private fun nextAvailableProfileId(currentProfiles: List<ManagedProfile>): Int? {
        // A set of the ids makes each membership check in the range below a simple lookup.
        val usedIds = currentProfiles.map { it.id }.toSet()
        // For example, with used ids {1, 2} the result is 3. Id 1 is never handed out by this
        // method.
        return (2..4).firstOrNull { it !in usedIds }
    }

    companion object {
        /**
         * Used only when saveProfile receives a blank colour.
         */
        private const val DEFAULT_AVATAR_COLOR = "#1E88E5"
    }
}
