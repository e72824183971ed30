/*
 * Holds the report-issue dialog state in a StateFlow and sends reports through ParityRepository.
 * start must run first: it resets the state with built-in categories, then swaps in the server's
 * list if that is non-empty. select and setDescription edit the state, and submit sends the chosen
 * category with app and device details, ending with either sent set or a user-facing error.
 */
package com.alsario.phone.presentation.components

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.remote.dto.CreateIssueReportRequestDto
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.error.NetworkErrorFormatter
import javax.inject.Inject

@HiltViewModel
class ReportIssueViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val parityRepository: ParityRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ReportIssueUiState())

    val uiState: StateFlow<ReportIssueUiState> = _uiState.asStateFlow()

    fun select(category: String) {
        _uiState.update { it.copy(selected = category, error = null) }
    }

    fun setDescription(text: String) {
        // Longer input is cut, so a 1,200-character paste keeps only its first 1,000 characters.
        _uiState.update { it.copy(description = text.take(1_000)) }
    }

    fun start(contentKind: String) {
        // Built-in categories are shown until the server list arrives
        val fallback = if (contentKind == "live_tv") channelIssueCategories else generalIssueCategories
        // Replaces the whole state, dropping any earlier selection, description, sent flag or
        // error.
        _uiState.value = ReportIssueUiState(categories = fallback)
        viewModelScope.launch {
            val result = parityRepository.getIssueCategories(contentKind)
            // An error or an empty list leaves the fallback categories in place.
            if (result is Result.Success && result.data.isNotEmpty()) {
                _uiState.update { it.copy(categories = result.data) }
            }
        }
    }

    fun submit(contentKind: String, mediaContentId: Long?, episodeId: Long?) {
        val state = _uiState.value
        // Nothing is sent until a category is chosen.
        val category = state.selected ?: return
        // Blocks a second submit while a request is in flight.
        if (state.isSending) return
        _uiState.update { it.copy(isSending = true, error = null) }

        viewModelScope.launch {
            // Uses the description captured before launch; whitespace-only text is sent as null.
            val description = state.description.trim().takeIf { it.isNotBlank() }
            // A failed lookup sends a null app version instead of failing the report.
            val appVersion = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull()
            val deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

            val result = parityRepository.createIssueReport(
                CreateIssueReportRequestDto(
                    contentKind = contentKind,
                    category = category,
                    mediaContentId = mediaContentId,
                    episodeId = episodeId,
                    description = description,
                    appVersion = appVersion,
                    deviceInfo = deviceInfo,
                ),
            )

            when (result) {
                is Result.Success -> _uiState.update { it.copy(isSending = false, sent = true) }
                is Result.Error -> _uiState.update {
                    it.copy(
                        isSending = false,
                        error = NetworkErrorFormatter.toUserMessage(context, result.exception),
                    )
                }
                is Result.Loading -> Unit
            }
        }
    }
}
