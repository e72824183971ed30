/*
 * Maps an account suspension to a forbidden notice, which goes through the same path as revoked
 * and connection-limit blocks.
 */
package com.alsario.phone.presentation.screens.drama

import app.player.Notice
import app.player.PlaybackNoticeMapper
import session.SuspensionInfo

/** An account suspension: shows the forbidden notice built from [info] through [handleBlock]. */
internal fun DramaFeedViewModel.handleSuspensionBlock(info: SuspensionInfo) {
    handleBlock(Notice(PlaybackNoticeMapper.forbiddenNotice(info)))
}
