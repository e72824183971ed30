/*
 * Picks the Compose button text for the WireGuard toggle, showing the disconnect string while the
 * tunnel is connected and the connect string otherwise.
 */
package com.alsario.phone.presentation.vpn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alsario.phone.R

@Composable
internal fun RowScope.ConnectButtonLabel(connected: Boolean) {
    Text(
        text = if (connected) {
            stringResource(R.string.vpn_wireguard_disconnect)
        } else {
            stringResource(R.string.vpn_wireguard_connect)
        },
    )
}
