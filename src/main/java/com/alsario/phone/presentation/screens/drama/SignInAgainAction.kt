/*
 * Lets signInAgain be passed where a () -> Unit callback is expected, adding no behaviour.
 */
package com.alsario.phone.presentation.screens.drama

/**
 * Wraps [DramaFeedViewModel.signInAgain] as a function.
 */
internal class SignInAgainAction(
    private val viewModel: DramaFeedViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.signInAgain() }
}
