/*
 * Draws a full-screen gate that blocks the app while it shows the current secure-access event and,
 * for terminal states, a reconnect button. The caller passes the event and an onReconnect
 * callback. A single when on the event picks the text, spinner and button, and any event it does
 * not match falls back to a connecting spinner. Back presses and all touches are swallowed, so
 * nothing underneath can be used until the caller stops composing the gate.
 */
package com.alsario.phone.presentation.vpn

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.wireguard.SecureAccessDropReason
import app.vpn.flow.Forced
import app.vpn.flow.Lost
import app.vpn.flow.SecureAccessDropped
import app.vpn.flow.SecureAccessEvent
import app.vpn.flow.Unavailable

@Composable
fun SecureAccessGateScreen(
    status: SecureAccessEvent,
    onReconnect: () -> Unit,
) {
    // Intercept back presses while the gate is shown.
    BackHandler(enabled = true) { }
    // Consume every pointer event so touches never reach the content behind the gate.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .pointerInput(Unit) {
                    // The loop never ends by itself. It stops only when the pointerInput coroutine
                    // is cancelled as the gate leaves composition, and keying on Unit keeps that
                    // one coroutine across recompositions.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            event.changes.forEach { it.consume() }
                        }
                    }
                }
                .padding(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Unavailable, Lost and Forced are matched by equality as bare values, while
            // SecureAccessDropped is matched by type. Any other event, including one not yet
            // handled here, lands in the connecting branch.
            when (status) {
                Unavailable, Lost -> {
                    val message =
                        stringResource(
                            if (status == Lost) {
                                R.string.secure_access_session_lost
                            } else {
                                R.string.secure_access_failed
                            },
                        )
                    Text(message, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
                    Button(onClick = onReconnect, content = { Text(stringResource(R.string.secure_access_reconnect)) })
                }
                is SecureAccessDropped -> {
                    // Only the Inactivity reason offers a button. Every other drop reason shows
                    // the same spinner and reconnecting text as the Forced branch, with no
                    // way to call onReconnect.
                    when (status.reason) {
                        SecureAccessDropReason.Inactivity -> {
                            Text(
                                stringResource(R.string.secure_access_inactive_title),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            Text(
                                stringResource(R.string.secure_access_inactive_message),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            // This button's label comes from R.string.reconnect, not the
                            // secure_access_reconnect string used in the Unavailable and Lost
                            // branch.
                            Button(
                                onClick = onReconnect,
                                content = { Text(stringResource(R.string.reconnect)) },
                            )
                        }
                        else -> {
                            CircularProgressIndicator()
                            Text(
                                stringResource(R.string.secure_access_reconnecting),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
                Forced -> {
                    CircularProgressIndicator()
                    Text(
                        stringResource(R.string.secure_access_reconnecting),
                        textAlign = TextAlign.Center,
                    )
                }
                else -> {
                    CircularProgressIndicator()
                    Text(
                        stringResource(R.string.secure_access_connecting),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
