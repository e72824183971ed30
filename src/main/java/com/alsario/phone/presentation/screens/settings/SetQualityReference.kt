/*
 * Forwards a quality string to the settings view model wherever a (String) -> Unit is expected.
 */
package com.alsario.phone.presentation.screens.settings

/**
 * Method-reference-shaped class: `viewModel::setQuality`
 */
class SetQualityReference(
    val viewModel: SettingsViewModel
) : (String) -> Unit {
    override fun invoke(quality: String) {
        viewModel.setQuality(quality)
    }
}
