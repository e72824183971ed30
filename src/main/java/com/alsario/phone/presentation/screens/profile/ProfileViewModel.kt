/*
 * Holds the profile screen's state in one ProfileUiState flow and changes it only through
 * copy-based updates. Init starts three coroutines: one mirrors the profile list, active id and
 * unlocked ids from the repository's state manager, one loads account data, history and
 * continue-watching, and one loads the plan name. Each user action launches its own coroutine,
 * calls a repository, then patches the state and reports to an optional callback. The
 * isProfileOperationInProgress flag blocks overlapping saves, and unlockedProfileIds decides whether
 * selecting a PIN-locked profile must first go through verifyProfilePin.
 */
package com.alsario.phone.presentation.screens.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.util.HistoryDeduper
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.AuthRepository
import app.domain.repository.PackageRepository
import app.domain.repository.ProfileRepository
import app.domain.repository.StremioApi
import app.domain.repository.UserRepository
import timber.log.Timber

/**
 * Profile ViewModel
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    internal val profileRepository: ProfileRepository,
    private val contentRepository: StremioApi,
    private val packageRepository: PackageRepository
) : ViewModel() {

    /**
     * Every writer goes through update, which applies its lambda to the latest value, so changes
     * to different fields from concurrent coroutines do not overwrite each other.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * All three calls only launch coroutines and return at once, so the loads run side by side and
     * this order only sets which one starts first.
     */
    init {
        observeProfileState()
        loadProfileData()
        loadPlanName()
    }

    /**
     * The account's current plan name; null when the lookup fails or the plan has no name.
     */
    private fun loadPlanName() {
        viewModelScope.launch {
            // Three outcomes give null here: runCatching turns a thrown exception into null, and
            // the safe cast turns an Error or Loading result into null. For example, a Success
            // whose package name is "  " also ends as null through the blank check.
            val name = (runCatching { packageRepository.getCurrentSubscription() }.getOrNull() as? Result.Success)
                ?.data
                ?.subscriptionPackage
                ?.name
                ?.takeIf { it.isNotBlank() }
            // This writes null as well, so a failed lookup clears any plan name set earlier.
            _uiState.update { it.copy(planName = name) }
        }
    }

    /** First free profile id in 1..4, or null when all are taken. */
    private fun nextProfileId(currentProfiles: List<ManagedProfile>): Int? =
        (1..4).firstOrNull { id -> currentProfiles.none { it.id == id } }

    /**
     * The cast requires the injected repository to be ProfileRepositoryImpl; any other
     * implementation makes this coroutine throw ClassCastException.
     */
    private fun observeProfileState() {
        // combine waits until each of the three flows has emitted once, then emits again whenever
        // any of them changes. collectLatest drops a pending update when a newer triple arrives.
        // In the lambda, the first flow supplies the profile list, the second the active id and
        // the third the unlocked ids.
        viewModelScope.launch {
            (profileRepository as ProfileRepositoryImpl).profileStateManager.let { prefs ->
                combine(prefs.profiles, prefs.activeProfileId, prefs.unlockedProfileIds) { profiles, activeProfileId, unlockedProfileIds ->
                    Triple(profiles, activeProfileId, unlockedProfileIds)
                }.collectLatest { (profiles, activeProfileId, unlockedProfileIds) ->
                    _uiState.update { current ->
                        current.copy(
                            profiles = profiles,
                            activeProfileId = activeProfileId,
                            unlockedProfileIds = unlockedProfileIds
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by selectProfile, which reports failures both through this field and through its
     * callback.
     */
    private fun setError(message: String?) {
        _uiState.update { it.copy(error = message) }
    }

    /**
     * Create or edit a profile. [profileId] selects the slot; null creates into the first free slot.
     */
    fun saveProfile(
        profileId: Int?,
        name: String,
        avatarColorHex: String,
        usesPrimaryAddons: Boolean,
        usesPrimaryPlugins: Boolean,
        isKids: Boolean = false,
        onResult: (success: Boolean, message: String) -> Unit = { _, _ -> }
    ) {
        viewModelScope.launch {
            // The state is read once; the slot is chosen from this snapshot's profile list.
            val state = _uiState.value
            // viewModelScope runs on the main thread and nothing suspends before the flag is set,
            // so a second tap starts after the flag is already true.
            if (state.isProfileOperationInProgress) return@launch // a save is already in flight — ignore the re-entrant tap
            // A null id means create. With profiles 1 and 3 present, nextProfileId returns 2.
            val slot = profileId ?: nextProfileId(state.profiles)
            // A null slot happens only when ids 1 to 4 are all taken; the call fails without
            // touching isProfileOperationInProgress.
            if (slot == null) {
                onResult(false, "No changes")
                return@launch
            }
            // The flag is raised before the suspending upsert, so the guard above covers the whole
            // repository call.
            _uiState.update { it.copy(isProfileOperationInProgress = true) }
            // The upsert syncs the whole list with the slot's entry edited or added; fields not
            // edited here (PIN state, avatar id, playback prefs) keep their stored values.
            val existing = state.profiles.firstOrNull { it.id == slot }
                ?: ManagedProfile(id = slot, name = name, avatarColorHex = avatarColorHex)
            val result = profileRepository.syncProfiles(
                state.profiles.filterNot { it.id == slot } + existing.copy(
                    name = name,
                    avatarColorHex = avatarColorHex,
                    usesPrimaryAddons = usesPrimaryAddons,
                    usesPrimaryPlugins = usesPrimaryPlugins,
                    isKids = isKids
                )
            )
            // Both branches lower the flag again. Only the failure branch also sets the screen
            // error.
            if (result is Result.Success) {
                _uiState.update { it.copy(isProfileOperationInProgress = false) }
                onResult(true, "Profiles changed")
            } else {
                _uiState.update { it.copy(isProfileOperationInProgress = false, error = "Could not save profile.") }
                onResult(false, "No changes")
            }
        }
    }

    /**
     * The lookup and the PIN check run on the caller's thread against current state, before any
     * coroutine starts.
     */
    fun selectProfile(profileId: Int, onRequiresPin: (Int) -> Unit = {}, onResult: (Boolean) -> Unit = {}) {
        val profile = _uiState.value.profiles.find { it.id == profileId }
        // An id missing from the list reports failure through both the error field and onResult.
        if (profile == null) {
            setError("Profile not found")
            onResult(false)
            return
        }

        // A PIN-enabled profile passes only if verifyProfilePin has already added its id to
        // unlockedProfileIds. Otherwise control goes to onRequiresPin, and onResult is not called.
        if (profile.pinEnabled && profileId !in _uiState.value.unlockedProfileIds) {
            onRequiresPin(profileId)
            return
        }

        // The repository refuses a switch whose profile token cannot be issued, so the stored
        // active id afterwards tells whether the switch took.
        viewModelScope.launch {
            profileRepository.setActiveProfile(profileId)
            if (profileRepository.activeProfileId.first() == profileId) {
                _uiState.update { 
                    // The active id is set locally at once; a later emission from the observed
                    // flows can still replace it.
                    it.copy(activeProfileId = profileId) 
                }
                onResult(true)
            } else {
                setError("Could not switch profiles.")
                onResult(false)
            }
        }
    }

    /**
     * A PIN the server accepts (unlocked) adds the id to the unlocked set, so a later selectProfile
     * for it skips the PIN prompt. A wrong PIN or a failure reports an empty message.
     */
    fun verifyProfilePin(profileId: Int, pin: String, onResult: (success: Boolean, message: String) -> Unit = { _, _ -> }) {
        viewModelScope.launch {
            when (val result = profileRepository.verifyProfilePin(profileId, pin)) {
                is Result.Success -> if (!result.data.unlocked) onResult(false, "") else {
                    // This sets activeProfileId in the UI state directly and does not go through
                    // selectProfile.
                    _uiState.update { it.copy(activeProfileId = profileId, unlockedProfileIds = it.unlockedProfileIds + profileId) }
                    onResult(true, "PIN verified")
                }
                else -> onResult(false, "")
            }
        }
    }

    /**
     * currentPin is passed through unchanged to the repository along with the new pin.
     */
    fun setProfilePin(
        profileId: Int,
        pin: String,
        currentPin: String?,
        onResult: (success: Boolean, message: String) -> Unit = { _, _ -> }
    ) {
        // A Loading result matches the empty branch, so onResult is never called for it.
        viewModelScope.launch {
            when (profileRepository.setProfilePin(profileId, pin, currentPin)) {
                is Result.Success -> {
                    // Mark this profile locked locally so the lock icon and PIN prompt apply immediately
                    _uiState.update {
                        // Only the matching profile changes, and a missing id leaves the list as
                        // it was.
                        val profiles = it.profiles.map { profile ->
                            if (profile.id == profileId) profile.copy(pinEnabled = true) else profile
                        }
                        // The edited list is written to the repository cache inside the update, so
                        // the cache and the UI state get the same list.
                        (profileRepository as ProfileRepositoryImpl).profileStateManager.replaceProfiles(profiles)
                        it.copy(profiles = profiles)
                    }
                    onResult(true, "PIN set")
                }
                is Result.Error -> onResult(false, "")
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Unlike setProfilePin, every result other than Success, Loading included, reports failure.
     */
    fun clearProfilePin(profileId: Int, currentPin: String?, onResult: (success: Boolean, message: String) -> Unit = { _, _ -> }) {
        viewModelScope.launch {
            when (profileRepository.clearProfilePin(profileId, currentPin)) {
                is Result.Success -> {
                    _uiState.update {
                        // Every profile is copied, but only the target's pinEnabled changes, to
                        // false.
                        val profiles = it.profiles.map { profile ->
                            profile.copy(pinEnabled = if (profile.id == profileId) false else profile.pinEnabled)
                        }
                        // Like setProfilePin, this writes the edited list to the repository cache
                        // inside the update.
                        (profileRepository as ProfileRepositoryImpl).profileStateManager.replaceProfiles(profiles)
                        it.copy(profiles = profiles)
                    }
                    onResult(true, "PIN cleared")
                }
                else -> onResult(false, "")
            }
        }
    }

    /**
     * Delete a profile; [onResult] reports the outcome.
     */
    fun deleteProfile(profileId: Int, onResult: (success: Boolean, message: String) -> Unit = { _, _ -> }) {
        viewModelScope.launch {
            // The profile list is not edited here. It changes only if the flows watched in
            // observeProfileState emit.
            when (profileRepository.deleteProfile(profileId)) {
                is Result.Success -> onResult(true, "Profile deleted")
                else -> onResult(false, "")
            }
        }
    }

    /**
     * Clears the field that setError, saveProfile and loadProfileData fill.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
    
    /**
     * Load all profile data from repositories
     */
    fun loadProfileData() {
        viewModelScope.launch {
            // The old error is cleared at the start of each load, so a retry can reset it.
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            try {
                coroutineScope {
                // Load user profile (subscription, devices)
                val profileDeferred = async { userRepository.getUserProfile() }
                // Load app-specific profiles (the account's viewing profiles, refreshed from the server)
                val appProfilesDeferred = async { profileRepository.refreshProfiles() }
                // Load continue watching
                val continueWatchingDeferred = async { userRepository.getContinueWatching() }
                // Load watch history
                val watchHistoryDeferred = async { userRepository.getWatchHistory() }
                
                val profileResult = profileDeferred.await()
                val appProfilesResult = appProfilesDeferred.await()
                val continueWatchingResult = continueWatchingDeferred.await()
                val watchHistoryResult = watchHistoryDeferred.await()
                
                // A Loading result counts as no profile, just like an Error, but is not logged.
                val userProfile = when (profileResult) {
                    is Result.Success -> profileResult.data
                    is Result.Error -> {
                        Timber.e(profileResult.exception, "Failed to load profile")
                        null
                    }
                    is Result.Loading -> null
                }
                
                // App profiles load error, shown as the screen error
                val appProfilesError = (appProfilesResult as? Result.Error)?.exception?.message
                    ?.takeIf { it.isNotBlank() }
                
                // A failed load gives an empty list instead of failing the screen; watch history
                // below works the same way.
                val continueWatching = when (continueWatchingResult) {
                    is Result.Success -> HistoryDeduper.distinctByContentId(continueWatchingResult.data)
                    is Result.Error -> {
                        Timber.e(continueWatchingResult.exception, "Failed to load continue watching")
                        emptyList()
                    }
                    is Result.Loading -> emptyList()
                }
                
                val watchHistory = when (watchHistoryResult) {
                    is Result.Success -> HistoryDeduper.distinctByContentId(watchHistoryResult.data)
                    is Result.Error -> {
                        Timber.e(watchHistoryResult.exception, "Failed to load watch history")
                        emptyList()
                    }
                    is Result.Loading -> emptyList()
                }
                
                // Continue watching and history are stored only when the account profile loaded,
                // so after a profile failure the lists shown earlier stay on screen.
                if (userProfile != null) {
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            // Blank username falls back to the e-mail's local part, then to the id
                            username = userProfile.username?.takeIf { it.isNotBlank() }
                                ?: userProfile.email?.substringBefore("@")?.takeIf { it.isNotBlank() }
                                ?: userProfile.id,
                            email = userProfile.email ?: "",
                            subscription = userProfile.subscription,
                            // Non-positive maxDevices falls back to 3
                            maxDevices = if (userProfile.maxDevices > 0) userProfile.maxDevices else 3,
                            isActive = userProfile.active,
                            contentSource = userProfile.contentSource,
                            devices = userProfile.devices,
                            continueWatching = continueWatching,
                            watchHistory = watchHistory,
                            error = appProfilesError
                        )
                    }
                } else {
                    // No profile: show the profile error, else the app profiles error
                    val profileError = (profileResult as? Result.Error)?.exception?.message
                        ?.takeIf { it.isNotBlank() }
                    
                    _uiState.update {
                        // The profile error wins: with both calls failed, the app-profiles message
                        // is shown only if the profile error's message is null or blank.
                        it.copy(isLoading = false, error = profileError ?: appProfilesError)
                    }
                }
                
                }
            } catch (e: Exception) {
                Timber.e(e, "Error loading profile data")
                _uiState.update { 
                    // A blank or null exception message becomes a null error, so nothing is shown.
                    it.copy(isLoading = false, error = e.message?.takeIf { m -> m.isNotBlank() })
                }
            }
        }
    }
    
    /**
     * Refresh all profile data
     */
    fun refresh() {
        // Reruns the full load, which first sets isLoading again.
        loadProfileData()
    }
    
    /**
     * Log out the current user
     */
    fun logout() {
        viewModelScope.launch {
            // isLoggingOut lets the screen show progress while the server logout runs.
            _uiState.update { it.copy(isLoggingOut = true) }
            
            try {
                // Try the API logout, then clear local data
                val result = authRepository.logout()
                
                when (result) {
                    is Result.Success -> {
                        Timber.d("Logout succeeded")
                        // Clear any user/session data
                        userRepository.clearSessionData()
                        // Clear cached profiles
                        profileRepository.clearLocalCache()
                        // isLoggedOut is the signal for the screen to leave; every branch that
                        // finishes the logout sets it.
                        _uiState.update { it.copy(isLoggingOut = false, isLoggedOut = true) }
                    }
                    is Result.Error -> {
                        Timber.e(result.exception, "Logout failed")
                        // Still clear tokens locally even if API logout failed
                        authRepository.clearTokens()
                        userRepository.clearSessionData()
                        profileRepository.clearLocalCache()
                        _uiState.update { it.copy(isLoggingOut = false, isLoggedOut = true) }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception, including one from the cleanup calls in the branches above, runs
                // the full local cleanup again.
                Timber.e(e, "Error during logout")
                // Clear everything locally anyway
                authRepository.clearTokens()
                userRepository.clearSessionData()
                profileRepository.clearLocalCache()
                _uiState.update { it.copy(isLoggingOut = false, isLoggedOut = true) }
            }
        }
    }
    
    /**
     * Remove a device
     */
    fun removeDevice(deviceId: String) {
        viewModelScope.launch {
            // Optimistically remove from UI
            val currentDevices = _uiState.value.devices
            _uiState.update { state ->
                state.copy(devices = state.devices.filter { it.id != deviceId })
            }
            
            // On failure the whole saved list is restored, which also undoes any other change made
            // to devices in the meantime.
            when (val result = authRepository.unregisterDevice(deviceId)) {
                is Result.Success -> {
                    Timber.d("Device removed")
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to remove device")
                    // Re-add device on failure
                    _uiState.update { state ->
                        state.copy(devices = currentDevices)
                    }
                }
                else -> {}
            }
        }
    }
    
    /**
     * Remove item from watch history
     */
    fun removeFromHistory(contentId: String) {
        viewModelScope.launch {
            // Unlike removeDevice, this does not remove anything until the server confirms.
            // Success filters both lists by contentId, and failure is only logged, with no error
            // shown.
            when (val result = userRepository.removeFromWatchHistory(contentId)) {
                is Result.Success -> {
                    // Remove from local state
                    _uiState.update { state ->
                        state.copy(
                            watchHistory = state.watchHistory.filter { it.contentId != contentId },
                            continueWatching = state.continueWatching.filter { it.contentId != contentId }
                        )
                    }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to remove from history")
                }
                else -> {}
            }
        }
    }

    private companion object {
        const val DEFAULT_AVATAR_COLOR = "#1E88E5"
    }
}
