/*
 * Immutable EPG screen state: loading flag, error text, current and next programmes, and selected
 * day as an ISO date string defaulting to today.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.EPGProgram
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class EPGUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val currentProgram: EPGProgram? = null,
    val nextProgram: EPGProgram? = null,
    val selectedDate: String = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
)
