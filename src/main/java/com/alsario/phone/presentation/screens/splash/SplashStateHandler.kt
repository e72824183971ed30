/*
 * Reads the startup state once and runs the matching callback; SingletonTwo runs neither callback.
 */
package com.alsario.phone.presentation.screens.splash

import androidx.compose.runtime.State

suspend fun handleSplashState(
    onFirstState: () -> Unit,
    onSecondState: () -> Unit,
    startupState: State<SingletonBase>
) {
    when (startupState.value) {
        is SingletonOne -> onFirstState()
        is SingletonThree -> onSecondState()
        is SingletonTwo -> { }
    }
}
