/*
 * Passes connection-limit info to handleBlock, wrapped unchanged in a ConnectionLimitState.
 */
package com.alsario.phone.presentation.screens.player

import app.player.ConnectionLimitState
import session.ConnectionLimitInfo

internal fun PlayerViewModel.handleConnectionLimit(info: ConnectionLimitInfo) {
    handleBlock(ConnectionLimitState(info))
}
