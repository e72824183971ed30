/*
 * The VPN screen: a top app bar with the title and a back button around VpnScreenContent, which
 * draws the body from VpnViewModel's state and sends the user's actions back to it.
 * openAppSettings opens this app's page in the system settings, the way out that the body offers
 * when the VPN engine is missing.
 */
package com.alsario.phone.presentation.vpn

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R

/** Shows the VPN screen for [viewModel]; [onBack] leaves it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VpnScreen(onBack: () -> Unit, viewModel: VpnViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Scaffold(
        topBar = {
            // The title is the same "VPN" literal that the settings row leading here shows.
            TopAppBar(
                title = { Text("VPN") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        },
    ) { padding ->
        VpnScreenContent(uiState = uiState, viewModel = viewModel, context = context, padding = padding)
    }
}

/** Opens this app's details page in the system settings. */
internal fun openAppSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
