/*
 * String callback that forwards a live TV playback mode to the view model without checking or
 * changing it.
 */
package com.alsario.phone.presentation.screens.settings

/**
 * Method-reference-shaped class: `viewModel::setLiveTvPlaybackMode`
 */
class SetLiveTvPlaybackModeReference(
    val viewModel: SettingsViewModel
) : (String) -> Unit {
    override fun invoke(mode: String) {
        viewModel.setLiveTvPlaybackMode(mode)
    }
}
