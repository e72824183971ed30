/*
 * A Hilt view model that hands the coordinator's state flow and connected flow to the gate UI. It
 * forwards establish, reconnect and sign-out requests straight to the coordinator and keeps no
 * state of its own.
 */
package com.alsario.phone.presentation.vpn

import androidx.lifecycle.ViewModel
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SecureAccessGateViewModel
    @Inject
    constructor(
        private val coordinator: SecureAccessCoordinator,
    ) : ViewModel() {
        val status = coordinator.stateFlow
        val hasBeenReady = coordinator.connectedFlow

        fun ensureEstablished() {
            coordinator.ensureEstablished()
        }

        fun reconnect() {
            coordinator.reconnect()
        }

        fun onSignedOut() {
            coordinator.onSignedOut()
        }
    }
