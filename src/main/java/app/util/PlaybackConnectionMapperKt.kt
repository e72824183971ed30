/*
 * Summarizes the server's playback lease list into connection-limit info: how many leases are
 * active, the allowed maximum, and the other devices that could be stopped.
 */
package app.util

import com.alsario.phone.data.remote.dto.PlaybackConnectionsDto
import session.ConnectionHolder
import session.ConnectionLimitInfo

/**
 * Maps a [PlaybackConnectionsDto] from the API to a [ConnectionLimitInfo] domain model.
 *
 * The "current" connection is excluded from [ConnectionLimitInfo.holders].
 */
fun PlaybackConnectionsDto.toPlaybackConnections(): ConnectionLimitInfo {
    // A missing list is treated as empty, which gives an active count of zero and no other
    // connections.
    val all = active ?: emptyList()
    // active includes the current lease even though holders leaves it out, so three
    // leases with one current give a count of 3 and two holders; a missing label becomes an empty
    // string.
    return ConnectionLimitInfo(
        active = all.size,
        allowed = allowed?.toInt(),
        canStop = canStop,
        holders = all.filter { !it.current }.map { conn ->
            ConnectionHolder(
                leaseId = conn.leaseId,
                label = conn.label ?: "",
                platform = conn.platform,
                country = conn.country,
                since = conn.since,
            )
        },
    )
}
