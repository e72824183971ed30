/*
 * Produces the scaffold body: a full-size column inside the scaffold's inner padding, with an
 * optional broadcast banner above a nav host that fills the rest. The host's enter and exit
 * transitions are remembered for the life of the composition. Its graph builder is rebuilt only
 * when the nav controller or either player manager changes.
 */
package com.alsario.phone.presentation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.AppNavGraph
import app.navigation.NavComposableConfig
import app.player.MpvPlayerManager
import com.alsario.phone.presentation.broadcast.BroadcastBanner
import com.alsario.phone.presentation.player.ExoPlayerManager

fun AppScaffoldContent(
    `$showBroadcast`: Boolean,
    `$navController`: NavHostController,
    `$startRoute`: String,
    `$playerState`: ExoPlayerManager,
    `$appState`: MpvPlayerManager
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val broadcastVisible = `$showBroadcast`
        if (broadcastVisible) {
            BroadcastBanner()
            // This effect exists only while the banner flag is true. If the flag turns false, the
            // effect leaves composition and notification collection is cancelled. A new nav
            // controller restarts it.
            LaunchedEffect(`$navController`) { notificationNavEffect(`$navController`) }
        }
        val nav = `$navController`
        val start = `$startRoute`
        // The weight gives the host all the height left after the banner, so the banner keeps its
        // natural size.
        val modifier = Modifier
            .fillMaxSize()
            .weight(1.0f)
        // 300 ms fades both ways; the casts give the untyped config functions NavHost's types.
        @Suppress("UNCHECKED_CAST")
        val enterTrans = remember { NavComposableConfig(0) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition }
        @Suppress("UNCHECKED_CAST")
        val exitTrans = remember { NavComposableConfig(1) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition }
        val graphBuilder = remember(`$navController`, `$playerState`, `$appState`) { AppNavGraph(`$navController`, `$playerState`, `$appState`) }
        NavHost(
            navController = nav,
            startDestination = start,
            modifier = modifier,
            enterTransition = enterTrans,
            exitTransition = exitTrans,
            builder = graphBuilder
        )
    }
}
