/*
 * Loads the list of backend-provided app languages once, when the view model is created, and
 * exposes it read-only for the UI to observe. The call runs in the view model scope, so it is
 * cancelled when the view model is cleared.
 */
package com.alsario.phone.presentation.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.CmsRepository
import com.alsario.phone.domain.model.AppLanguageOption
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AppLanguageViewModel @Inject constructor(
    private val cmsRepository: CmsRepository
) : ViewModel() {

    /**
     * Starts empty and stays empty until a successful load, because a failure is only logged.
     */
    private val _backendLanguages = MutableStateFlow<List<AppLanguageOption>>(emptyList())
    val backendLanguages = _backendLanguages.asStateFlow()

    init {
        viewModelScope.launch {
            when (val result = cmsRepository.getPublicAppLanguages(forceRefresh = false)) {
                is Result.Success -> {
                    _backendLanguages.value = result.data
                }

                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load backend app languages")
                }

                // Loading changes nothing, so the list keeps its current value.
                Result.Loading -> Unit
            }
        }
    }
}
