/*
 * Wraps the view model's loadLibraryData in a no-argument callback, and each call starts a load.
 */
package com.alsario.phone.presentation.screens.library

private class LoadLibraryDataLambda(
    private val viewModel: LibraryViewModel
) : () -> Unit {
    override fun invoke() { viewModel.loadLibraryData() }
}
