/*
 * Turns revoke info into a disconnect notice and passes it to handleBlock as a Notice.
 */
package com.alsario.phone.presentation.screens.player

import app.player.Notice
import app.player.PlaybackNoticeMapper
import session.RevokeInfo

internal fun PlayerViewModel.handleRevokeNotice(info: RevokeInfo) {
    handleBlock(Notice(PlaybackNoticeMapper.disconnectNotice(info)))
}
