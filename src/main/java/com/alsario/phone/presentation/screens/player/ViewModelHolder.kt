/*
 * Hands the player view model to the cast controller: the view model registers one of these as the
 * controller's player host while a castable title plays, and the controller and its session
 * callback read viewModel from it when a cast session starts or ends.
 */
package com.alsario.phone.presentation.screens.player

/** Holds the [viewModel] that cast session events go to. */
class ViewModelHolder(val viewModel: PlayerViewModel)
