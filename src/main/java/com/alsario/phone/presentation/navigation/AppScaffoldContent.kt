/*
 * Produces the scaffold body: a full-size column inside the scaffold's inner padding, with an
 * optional broadcast banner above a nav host that fills the rest. The host's enter and exit
 * transitions are remembered for the life of the composition. Its graph builder is rebuilt only
 * when the nav controller or either player manager changes.
 */
package com.alsario.phone.presentation.navigation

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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.data.playback.ConfigActions
import app.player.MpvPlayerManager
import coil.compose.j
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
            BroadcastBanner(null, null)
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
        val enterTrans = remember { ConfigActions(18) }
        val exitTrans = remember { ConfigActions(29) }
        val graphBuilder = remember(`$navController`, `$playerState`, `$appState`) { j(`$navController`, `$playerState`, `$appState`, 15) }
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
