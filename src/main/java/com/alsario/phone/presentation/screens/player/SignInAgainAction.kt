/*
 * Callback object that runs the view model's signInAgain when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class SignInAgainAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.signInAgain()
}
