/*
 * Maps suspension info to a forbidden notice and passes it to handleBlock as a NoticeState.
 */
package com.alsario.phone.presentation.screens.player

import app.player.NoticeState
import app.player.PlaybackNoticeMapper
import session.SuspensionInfo

internal fun PlayerViewModel.handleSuspension(info: SuspensionInfo) {
    handleBlock(NoticeState(PlaybackNoticeMapper.forbiddenNotice(info)))
}
