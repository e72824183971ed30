/*
 * Boolean callback that hands the subtitles switch state directly to the settings view model's
 * setter when invoked.
 */
package com.alsario.phone.presentation.screens.settings

/**
 * Method-reference-shaped class: `viewModel::setSubtitlesEnabled`
 */
class SetSubtitlesReference(
    val viewModel: SettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(subtitlesEnabled: Boolean) {
        viewModel.setSubtitlesEnabled(subtitlesEnabled)
    }
}
