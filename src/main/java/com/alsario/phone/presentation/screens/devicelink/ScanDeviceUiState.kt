/*
 * Holds the scan screen's flags, the pending link code, the linked device and the error text.
 */
package com.alsario.phone.presentation.screens.devicelink

import com.alsario.phone.domain.model.LinkedTvDevice

data class ScanDeviceUiState(
    val isScanning: Boolean,
    val showManualEntry: Boolean,
    val pendingLinkCode: ParsedLinkCode?,
    val isLinking: Boolean,
    val linkedDevice: LinkedTvDevice?,
    val error: String?,
)
