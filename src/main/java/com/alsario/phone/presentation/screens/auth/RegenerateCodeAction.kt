/*
 * Wraps regenerateCode as a function value for any () -> Unit callback.
 */
package com.alsario.phone.presentation.screens.auth

/** Regenerates the login code. */
internal class RegenerateCodeAction(
    private val viewModel: CodeLoginViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.regenerateCode()
    }
}
