/*
 * Routes a connection-limit result into the shared block handler, keeping the raw info rather than
 * a mapped notice.
 */
package com.alsario.phone.presentation.screens.drama

import app.player.ConnectionLimit
import session.ConnectionLimitInfo

/** A connection-limit block: carried as [ConnectionLimit] and passed to [handleBlock]. */
internal fun DramaFeedViewModel.handleConnectionLimitBlock(info: ConnectionLimitInfo) {
    handleBlock(ConnectionLimit(info))
}
