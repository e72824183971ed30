/*
 * Builds the scrolling VPN screen from one VpnUiState snapshot and sends every user action to
 * VpnViewModel, so the screen holds no state of its own besides scroll position. It shows the
 * WireGuard section first and only when enabled, then the OpenVPN status line, then one of three
 * bodies: a not-available notice, a prompt to open app settings when the engine is missing, or the
 * full server list, credentials, error and connect controls. Each button only calls the view
 * model, and the next uiState redraws the screen.
 */
package com.alsario.phone.presentation.vpn

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import app.vpn.ConnectedStatus
import app.vpn.ConnectingStatus
import app.vpn.DisconnectedStatus
import app.vpn.MissingEngineStatus
import app.vpn.VpnError
import app.vpn.flow.ConnectedTunnelState
import app.vpn.flow.ConnectingTunnelState
import app.vpn.flow.DisconnectedTunnelState
import app.vpn.flow.ErrorTunnelState

@Composable
internal fun VpnScreenContent(
    uiState: VpnUiState,
    viewModel: VpnViewModel,
    context: Context,
    padding: PaddingValues,
) {
    // The outer padding from the caller comes before the fixed 16 dp, so content clears the
    // scaffold bars and then gets its own margin, and scrolling applies to everything inside.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The when covers every EngineStatus case, and the label is worked out before any branch so
        // the OpenVPN status line appears whichever body follows.
        val statusLabel = when (val status = uiState.connectionState) {
            ConnectedStatus -> stringResource(R.string.vpn_status_connected)
            ConnectingStatus -> stringResource(R.string.vpn_status_connecting)
            DisconnectedStatus -> stringResource(R.string.vpn_status_disconnected)
            MissingEngineStatus -> overridableStringResource(R.string.vpn_engine_missing_status)
            is VpnError -> stringResource(R.string.vpn_status_error, status.msg)
        }
        // The whole WireGuard block, with its status text and toggle, is skipped unless WireGuard
        // is enabled in the state.
        if (uiState.wireguardEnabled) {
            val wireGuardStateText = when (uiState.wireguardState) {
                is ConnectedTunnelState -> stringResource(R.string.vpn_status_connected)
                is ConnectingTunnelState -> stringResource(R.string.vpn_status_connecting)
                is DisconnectedTunnelState -> stringResource(R.string.vpn_status_disconnected)
                is ErrorTunnelState -> stringResource(R.string.error)
            }
            Text(
                text = stringResource(
                    R.string.vpn_wireguard_tunnel_status,
                    wireGuardStateText,
                ),
            )
            Button(
                onClick = { viewModel.toggleWireGuard() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.wireguardManagedByServer && uiState.wireguardState !is ConnectingTunnelState,
            ) {
                ConnectButtonLabel(connected = uiState.wireguardState is ConnectedTunnelState)
            }
            // This note explains why the toggle above is disabled whenever the server manages
            // WireGuard.
            if (uiState.wireguardManagedByServer) {
                Text(text = stringResource(R.string.secure_access_managed_by_server))
            }
        }
        Text(text = stringResource(R.string.vpn_openvpn_status, statusLabel))

        // Branch order matters: a disabled VPN wins even if the status is Missing, and only an
        // enabled VPN with a present engine reaches the server and credential controls.
        if (!uiState.enabled) {
            Text(text = stringResource(R.string.vpn_not_available))
        } else if (uiState.connectionState == MissingEngineStatus) {
            Text(text = overridableStringResource(R.string.vpn_engine_missing_body))
            Button(
                onClick = { openAppSettings(context) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = overridableStringResource(R.string.vpn_open_settings))
            }
        } else {
            // With no servers, a notice replaces the list, but the credential fields and connect
            // button below are still drawn.
            if (uiState.servers.isEmpty()) {
                Text(text = stringResource(R.string.vpn_no_servers_configured))
            } else {
                Text(text = stringResource(R.string.vpn_server_label))
                uiState.servers.forEach { server ->
                    val isSelected = uiState.selectedServer?.id == server.id
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = isSelected,
                                onClick = { viewModel.selectServer(server.id) },
                            )
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The radio button repeats the row's test and click, so tapping either the
                        // radio or anywhere on the row selects the same server.
                        RadioButton(
                            selected = uiState.selectedServer?.id == server.id,
                            onClick = { viewModel.selectServer(server.id) },
                        )
                        Spacer(modifier = Modifier.height(0.dp))
                        Text(text = server.name)
                    }
                }
            }

            // The username and password fields appear only when the state allows editing; edits go
            // straight to the view model and come back through uiState.
            if (uiState.credentialsEditable) {
                OutlinedTextField(
                    value = uiState.username,
                    onValueChange = viewModel::setUsername,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(R.string.vpn_username)) },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = uiState.password,
                    onValueChange = viewModel::setPassword,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(R.string.vpn_password)) },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                )
            }

            uiState.errorMessage?.let { message ->
                Text(text = message)
            }

            val status = uiState.connectionState
            // Connecting counts as active, so the user can cancel a connection in progress.
            // Missing is handled above, so only Disconnected and Error reach the connect button.
            if (status == ConnectedStatus || status == ConnectingStatus) {
                OutlinedButton(
                    onClick = viewModel::disconnect,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(R.string.vpn_disconnect))
                }
            } else {
                Button(
                    onClick = viewModel::connect,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.isDownloading && uiState.selectedServer != null,
                ) {
                    VpnConnectButtonContent(vpnState = rememberUpdatedState(uiState))
                }
            }
        }
    }
}
