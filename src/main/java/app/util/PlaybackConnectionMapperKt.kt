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
 * The "current" connection is excluded from [ConnectionLimitInfo.otherConnections].
 */
fun PlaybackConnectionsDto.toPlaybackConnections(): ConnectionLimitInfo {
    // A missing list is treated as empty, which gives an active count of zero and no other
    // connections.
    val all = active ?: emptyList()
    // activeCount includes the current lease even though otherConnections leaves it out, so three
    // leases with one current give a count of 3 and two holders; a missing label becomes an empty
    // string.
    return ConnectionLimitInfo(
        activeCount = all.size,
        maxDevices = allowed?.toInt(),
        canStop = canStop,
        otherConnections = all.filter { !it.current }.map { conn ->
            ConnectionHolder(
                id = conn.leaseId,
                label = conn.label ?: "",
                platform = conn.platform,
                country = conn.country,
                startedAt = conn.since,
            )
        },
    )
}
