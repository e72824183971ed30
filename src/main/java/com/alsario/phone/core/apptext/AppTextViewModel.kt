/*
 * Exposes the shared manager's text map and load call to the UI as a Hilt view model.
 */
package com.alsario.phone.core.apptext

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AppTextViewModel @Inject constructor(
    private val appTextManager: AppTextManager
) : ViewModel() {
    /**
     * This is the manager's own flow instance.
     */
    val texts: StateFlow<Map<String, String>> = appTextManager.texts

    fun ensureLoaded(languageCode: String) {
        appTextManager.ensureLoaded(languageCode)
    }
}
