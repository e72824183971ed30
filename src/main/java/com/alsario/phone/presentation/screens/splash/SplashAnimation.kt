/*
 * Runs the splash fade, then the grow. animateTo suspends until it finishes, so scale starts only
 * after alpha reaches 1, and the whole run takes about 1600ms of the caller's coroutine.
 */
package com.alsario.phone.presentation.screens.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Animates alpha and scale to full over 800ms with FastOutSlowInEasing.
 */
suspend fun playSplashAnimation(
    alpha: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>
) {
    alpha.animateTo(1f, animationSpec = tween(800, easing = FastOutSlowInEasing))
    scale.animateTo(1f, animationSpec = tween(800, easing = FastOutSlowInEasing))
}
