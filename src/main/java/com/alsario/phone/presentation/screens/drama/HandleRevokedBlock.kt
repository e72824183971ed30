/*
 * Maps a session revocation to a disconnect notice and routes it through the same block handler as
 * other playback blocks.
 */
package com.alsario.phone.presentation.screens.drama

import app.player.Notice
import app.player.PlaybackNoticeMapper
import session.RevokeInfo

/** A revoked block: shows the disconnect notice built from [info] through [handleBlock]. */
internal fun DramaFeedViewModel.handleRevokedBlock(info: RevokeInfo) {
    handleBlock(Notice(PlaybackNoticeMapper.disconnectNotice(info)))
}
