/*
 * Decides whether a guide programme can be replayed by parsing its instants and checking them
 * against the channel's catchup window.
 */
package com.alsario.phone.domain.model

import java.time.Instant

/**
 * Whether a program is replayable on this channel (started inside the catchup
 * window and already finished). False for the actively-airing programme and anything
 * older than `catchupDays`.
 */
fun Channel.isCatchupEligible(program: EPGProgram, now: Instant = Instant.now()): Boolean {
    if (catchupDays <= 0) return false
    // A programme whose times fail to parse is treated as ineligible rather than throwing.
    val start = runCatching { Instant.parse(program.startTime) }.getOrNull() ?: return false
    val end = runCatching { Instant.parse(program.endTime) }.getOrNull() ?: return false
    if (end.isAfter(now)) return false // still live or upcoming
    // With catchupDays 7 the window is 604,800 seconds, and a start exactly on that boundary still
    // qualifies.
    return !start.isBefore(now.minusSeconds(catchupDays * 86_400L))
}
