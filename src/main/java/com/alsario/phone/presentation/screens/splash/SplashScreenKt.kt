/*
 * Shows a branded splash screen that fades and grows into view while the view model works out
 * where to go, then calls one of the two navigation callbacks. The branding and the destination
 * come from two view model state flows, collected with lifecycle awareness, and any change to
 * either recomposes the screen. The first effect runs once and drives two Animatables whose values
 * feed the column's alpha and scale modifiers. The second effect runs again whenever the
 * destination changes, so Loading does nothing and a later Home or Login fires its callback.
 */
@file:JvmName("SplashScreenKt")
package com.alsario.phone.presentation.screens.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(
    onNavigateToHome: () -> Unit,
    onNavigateToLogin: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel()
) {
    val navDestination by viewModel.navigationDestination.collectAsStateWithLifecycle()
    val branding by viewModel.branding.collectAsStateWithLifecycle()
    val branding_name = R.string.branding_name.overridableStringResource()
    // The remember is keyed on the colour string, so parsing runs only when that string changes.
    // parseColor throws on a malformed value, and runCatching turns that into null. A null or
    // unparsable value falls back to OpaqueBlack.
    val bgColor = remember(branding.splashBackground) {
        branding.splashBackground
            ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
            ?: ThemeColors.opaqueBlack
    }
    // The content starts invisible and at 80% size, and both values settle at 1.
    val alpha = remember { Animatable(0f) }
    val scale = remember { Animatable(0.8f) }
    
    // Keyed on Unit, this effect starts once per entry into composition and is not restarted by
    // recompositions. Both animations wait 600 ms and then run for 800 ms, so the content is fully
    // shown after about 1.4 s.
    LaunchedEffect(Unit) {
        // Run animations in parallel so alpha and scale don't wait for each other
        val alphaJob = launch {
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 800,
                    delayMillis = 600,
                    easing = LinearOutSlowInEasing
                )
            )
        }
        val scaleJob = launch {
            scale.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 800,
                    delayMillis = 600,
                    easing = LinearOutSlowInEasing
                )
            )
        }
        // The joins hold the effect open until both animations end. Leaving composition cancels
        // the effect, and that also cancels both child jobs.
        alphaJob.join()
        scaleJob.join()
    }
    
    // Handle navigation
    LaunchedEffect(navDestination) {
        // Navigation does not wait for the animation, so Home or Login can fire before the fade-in
        // has finished.
        when (navDestination) {
            is NavigationDestination.Dashboard -> onNavigateToHome()
            is NavigationDestination.Login -> onNavigateToLogin()
            is NavigationDestination.Loading -> {
                // Still loading, wait
            }
        }
    }
    
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .alpha(alpha.value)
                .scale(scale.value),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            val logoUrl = branding.splashLogoUrl
            // A null or blank URL shows the bundled mark as a 108 dp square. Otherwise the remote
            // logo loads into a 280 by 100 dp box, and the same mark is shown if the model is null
            // or the load fails.
            if (!logoUrl.isNullOrBlank()) {
                AsyncImage(
                    model = logoUrl,
                    contentDescription = R.string.cd_logo.overridableStringResource(),
                    modifier = Modifier
                        .width(280.dp)
                        .height(100.dp),
                    fallback = painterResource(R.drawable.ic_play_mark),
                    error = painterResource(R.drawable.ic_play_mark),
                    contentScale = ContentScale.Fit
                )
            } else {
                Image(
                    painter = painterResource(
                        R.drawable.ic_play_mark
                    ),
                    contentDescription = R.string.cd_logo.overridableStringResource(),
                    modifier = Modifier
                        .width(108.dp)
                        .height(108.dp)
                )
            }
            
            Spacer(modifier = Modifier.height(24.dp))
            
            val title = branding.appName
            // A null or blank title falls back to the branding_name resource. For example, a title
            // of "  " shows branding_name.
            Text(
                text = if (title?.isBlank() ?: true) branding_name else title,
                color = ThemeColors.white,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineLarge
            )

            Spacer(modifier = Modifier.height(8.dp))
            
            // The subtitle always comes from the string resource and never from the branding.
            Text(
                text = R.string.splash_subtitle.overridableStringResource(),
                color = ThemeColors.lightGray,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
