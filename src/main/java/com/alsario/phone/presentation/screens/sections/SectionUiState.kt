/*
 * Holds the section screen's state; SectionContent reads only isLoading and layout from it.
 */
package com.alsario.phone.presentation.screens.sections

import com.alsario.phone.domain.model.SectionLayout

data class SectionUiState(
    val isLoading: Boolean,
    val layout: SectionLayout?,
    val unavailable: Boolean,
    val errorMessage: String?
)
