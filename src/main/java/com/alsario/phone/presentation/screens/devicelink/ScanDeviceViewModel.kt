/*
 * Drives linking this phone to a TV: a scanned QR value or a typed code becomes a pending link
 * code, the user confirms it, and the repository performs the link. Every step reads and writes
 * one ScanDeviceUiState in a MutableStateFlow, and its flags gate one another: isScanning false
 * blocks new scans, a pending code with a blank PIN reopens manual entry, and confirmLink does
 * nothing without a pending code. On failure the error is turned into a user message and scanning
 * resumes; on success the linked device is stored in the state.
 */
package com.alsario.phone.presentation.screens.devicelink

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.TvLinkRepository
import timber.log.Timber

@HiltViewModel
class ScanDeviceViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tvLinkRepository: TvLinkRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ScanDeviceUiState(
            isScanning = true,
            showManualEntry = false,
            pendingLinkCode = null,
            isLinking = false,
            linkedDevice = null,
            error = null,
        )
    )
    val uiState: StateFlow<ScanDeviceUiState> = _uiState.asStateFlow()

    /**
     * Accepts either a deep link (selvemex://link?code=X&pin=Y) or a bare link code.
     */
    fun onQrCodeScanned(rawValue: String) {
        // Once a code is pending or a link is running, isScanning is false, so further scans
        // cannot replace that code.
        if (!_uiState.value.isScanning) return

        // A parse failure becomes null, and only the listed schemes with host "link" count; for
        // scheme alsario, code AB12 and pin 9876 this yields ParsedLinkCode("AB12", "9876").
        val deepLinkParams = runCatching { Uri.parse(rawValue) }.getOrNull()
            ?.takeIf { it.scheme in LINK_SCHEMES && it.host == "link" }
            ?.let { uri ->
                val code = uri.getQueryParameter("code")?.trim()
                val pin = uri.getQueryParameter("pin")?.trim()
                // If either parameter is missing or blank, the value falls through below, where
                // the whole trimmed raw string is taken as a bare code when it is at most 64
                // characters.
                if (!code.isNullOrEmpty() && !pin.isNullOrEmpty()) ParsedLinkCode(code, pin) else null
            }

        if (deepLinkParams != null) {
            _uiState.update { it.copy(isScanning = false, pendingLinkCode = deepLinkParams) }
            return
        }

        // Accept a bare link code (PIN entered separately via manual entry)
        val trimmed = rawValue.trim()
        // Empty values and values over 64 characters are ignored, and scanning stays on.
        if (trimmed.isNotEmpty() && trimmed.length <= 64) {
            // The PIN is left empty and manual entry opens, so confirmLink cannot send a request
            // until a PIN is supplied.
            _uiState.update {
                it.copy(
                    isScanning = false,
                    showManualEntry = true,
                    pendingLinkCode = ParsedLinkCode(trimmed, ""),
                )
            }
        }
    }

    fun openManualEntry() {
        _uiState.update { it.copy(isScanning = false, showManualEntry = true) }
    }

    fun dismissManualEntry() {
        // Also drops any bare code taken from a scan, so the next scan starts fresh.
        _uiState.update { it.copy(showManualEntry = false, isScanning = true, pendingLinkCode = null) }
    }

    fun submitManualEntry(linkCode: String, pin: String) {
        val trimmedCode = linkCode.trim()
        val trimmedPin = pin.trim()
        // Blank input is ignored and leaves the dialog open; isScanning is not changed here and
        // stays false.
        if (trimmedCode.isEmpty() || trimmedPin.isEmpty()) return
        _uiState.update {
            it.copy(
                showManualEntry = false,
                pendingLinkCode = ParsedLinkCode(trimmedCode, trimmedPin),
            )
        }
    }

    fun confirmLink() {
        val pending = _uiState.value.pendingLinkCode ?: return
        if (pending.pin.isBlank()) {
            // PIN not yet entered — open manual entry dialog instead of attempting a blank-PIN request.
            _uiState.update { it.copy(showManualEntry = true) }
            return
        }
        // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            _uiState.update { it.copy(isLinking = true, error = null) }
            when (val result = tvLinkRepository.linkTvDevice(pending.linkCode, pending.pin)) {
                is Result.Success -> _uiState.update {
                    // isScanning stays false after success, so no further scans are taken.
                    it.copy(isLinking = false, pendingLinkCode = null, linkedDevice = result.data)
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to link TV device")
                    // The pending code is dropped and scanning restarts, so a new scan or manual
                    // entry is needed to retry.
                    _uiState.update {
                        it.copy(
                            isLinking = false,
                            pendingLinkCode = null,
                            isScanning = true,
                            error = NetworkErrorFormatter.toUserMessage(context, result.exception),
                        )
                    }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun resumeScanning() {
        // Keeps any pending code; only the scanning flag and the error change.
        _uiState.update { it.copy(isScanning = true, error = null) }
    }

    fun cancelPendingLink() {
        _uiState.update { it.copy(pendingLinkCode = null, isScanning = true) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    companion object {
        /**
         * The deep-link schemes onQrCodeScanned accepts; any other scheme is handled as a bare
         * code.
         */
        private val LINK_SCHEMES = setOf("selvemex", "alsario")
    }
}
