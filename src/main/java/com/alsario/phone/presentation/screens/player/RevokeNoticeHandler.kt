/*
 * Turns revoke info into a disconnect notice and passes it to handleBlock as a NoticeState.
 */
package com.alsario.phone.presentation.screens.player

import app.player.NoticeState
import app.player.PlaybackNoticeMapper
import session.RevokeInfo

internal fun PlayerViewModel.handleRevokeNotice(info: RevokeInfo) {
    handleBlock(NoticeState(PlaybackNoticeMapper.disconnectNotice(info)))
}
