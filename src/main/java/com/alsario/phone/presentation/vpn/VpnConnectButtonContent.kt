/*
 * Chooses what the connect button shows by reading the VPN UI state through a Compose State.
 */
package com.alsario.phone.presentation.vpn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsario.phone.R

// Content of the connect button: a progress indicator while busy, otherwise the label.
@Composable
fun RowScope.VpnConnectButtonContent(vpnState: State<VpnUiState>) {
    // Reading vpnState.value subscribes this composable, so it recomposes when the state changes.
    // Only isDownloading is checked, so every other state shows the Connect label, and the spinner
    // is held to a 20dp height.
    if (vpnState.value.isDownloading) {
        CircularProgressIndicator(modifier =
            Modifier.height(20.dp))
    } else {
        Text(stringResource(R.string.connect))
    }
}
