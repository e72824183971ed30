package com.alsario.phone.presentation.screens.player

import kotlinx.coroutines.flow.first

/** Suspends until the ads controller's flow emits its first value and returns it. */
internal suspend fun PlayerViewModel.firstMidRollCompletion() = adsController.completionFlow.first()
