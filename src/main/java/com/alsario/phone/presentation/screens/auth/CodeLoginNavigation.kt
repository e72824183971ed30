/*
 * Does nothing while isLinked is false. Once it is true, onNavigate runs first and
 * consumeNavigation second.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.runtime.State

/** Navigates forward once the code login is linked, then consumes the navigation event. */
internal fun codeLoginNavigation(
    state: State<CodeLoginUiState>,
    viewModel: CodeLoginViewModel,
    onNavigate: () -> Unit,
) {
    if (state.value.isLinked) {
        onNavigate()
        viewModel.consumeNavigation()
    }
}
