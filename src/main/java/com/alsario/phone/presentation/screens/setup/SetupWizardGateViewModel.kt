/*
 * Exposes whether first-run setup is done as a nullable state: null until the stored flag first
 * arrives, then true or false. The init collector fills it from preferences, and markCompleted
 * sets it to true at once while saving the flag in the background.
 */
package com.alsario.phone.presentation.screens.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Gates first-run setup wizard display from persisted [UserPreferencesManager.isFirstRunSetupCompleted].
 */
@HiltViewModel
class SetupWizardGateViewModel @Inject constructor(
    private val userPreferencesManager: UserPreferencesManager,
) : ViewModel() {

    /**
     * Null means not known yet, so a gate can wait instead of wrongly showing or skipping the
     * wizard.
     */
    private val _setupCompleted = MutableStateFlow<Boolean?>(null)
    val setupCompleted: StateFlow<Boolean?> = _setupCompleted.asStateFlow()

    init {
        viewModelScope.launch {
            // The collector runs for the ViewModel's lifetime, but once the value is non-null
            // every later emission is a no-op.
            userPreferencesManager.isFirstRunSetupCompleted().collect { saved ->
                // Only fill in the value if nothing has set it in this session yet.
                _setupCompleted.compareAndSet(null, saved)
            }
        }
    }

    /** Call after the wizard finishes so the same session completes immediately. */
    fun markCompleted() {
        // Set before the save so the gate reacts without waiting for the write to finish.
        _setupCompleted.value = true
        viewModelScope.launch {
            userPreferencesManager.saveFirstRunSetupCompleted(true)
        }
    }
}
