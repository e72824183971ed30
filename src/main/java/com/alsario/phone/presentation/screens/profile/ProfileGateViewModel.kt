/*
 * Decides whether the profile picker must be shown and whether the active profile is a kids
 * profile, using the repository's profile list and active id. A session flag set by markSelected
 * blocks new selection demands until requestSelection or a lock event clears it. The combine
 * collector only ever raises requiresSelection; markSelected is what lowers it.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.domain.repository.ProfileRepository
import app.datastore.ProfileLockSignal

@HiltViewModel
class ProfileGateViewModel @Inject constructor(
    profileRepository: ProfileRepository,
    profileLockSignal: ProfileLockSignal
) : ViewModel() {

    private val _requiresSelection = MutableStateFlow(false)
    val requiresSelection: StateFlow<Boolean> = _requiresSelection.asStateFlow()
    private val _isKidsActive = MutableStateFlow(false)
    val isKidsActive: StateFlow<Boolean> = _isKidsActive.asStateFlow()

    /** True after markSelected until the next requestSelection. */
    private var selectedThisSession = false

    init {
        viewModelScope.launch {
            // The cast throws ClassCastException if the injected repository is a different
            // ProfileRepository implementation.
            val manager = (profileRepository as ProfileRepositoryImpl).profileStateManager
            // Selection is needed when several profiles exist or the active one is PIN-protected.
            combine(manager.profiles, manager.activeProfileId) { profiles, activeId ->
                val active = profiles.firstOrNull { it.id == activeId }
                // This is updated as a side effect on every emission; when no profile matches the
                // active id, the result is not kids.
                _isKidsActive.value = active?.isKids == true
                profiles.size > 1 || active?.pinEnabled == true
            }.collect { hasMultiOrPin: Boolean ->
                if (hasMultiOrPin && !selectedThisSession) {
                    _requiresSelection.value = true
                }
            }
        }
        // Every lock event clears the session flag and forces the picker.
        viewModelScope.launch {
            profileLockSignal.lockEvents
                .collect { requestSelection() }
        }
    }

    fun markSelected() {
        selectedThisSession = true
        _requiresSelection.value = false
    }

    fun requestSelection() {
        selectedThisSession = false
        _requiresSelection.value = true
    }
}
