/*
 * Boolean callback that passes the autoplay toggle value unchanged to the settings view model when
 * invoked.
 */
package com.alsario.phone.presentation.screens.settings

/**
 * Method-reference-shaped class: `viewModel::setAutoplay`
 */
class SetAutoplayReference(
    val viewModel: SettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(autoplay: Boolean) {
        viewModel.setAutoplay(autoplay)
    }
}
