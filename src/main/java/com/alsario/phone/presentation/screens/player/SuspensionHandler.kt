/*
 * Maps suspension info to a forbidden notice and passes it to handleBlock as a Notice.
 */
package com.alsario.phone.presentation.screens.player

import app.player.Notice
import app.player.PlaybackNoticeMapper
import session.SuspensionInfo

internal fun PlayerViewModel.handleSuspension(info: SuspensionInfo) {
    handleBlock(Notice(PlaybackNoticeMapper.forbiddenNotice(info)))
}
