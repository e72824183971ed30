/*
 * Passes connection-limit info to handleBlock, wrapped unchanged in a ConnectionLimit.
 */
package com.alsario.phone.presentation.screens.player

import app.player.ConnectionLimit
import session.ConnectionLimitInfo

internal fun PlayerViewModel.handleConnectionLimit(info: ConnectionLimitInfo) {
    handleBlock(ConnectionLimit(info))
}
