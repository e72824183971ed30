package app.util

import com.alsario.phone.data.remote.dto.ClientBroadcastDto
import com.alsario.phone.domain.model.BroadcastInfo
import com.alsario.phone.domain.model.BroadcastLevel

/**
 * Maps a [ClientBroadcastDto] from the API to a local [BroadcastInfo] domain model.
 */
fun ClientBroadcastDto.toBroadcastInfo() = BroadcastInfo(
    id = id,
    title = title,
    message = message,
    level = when (level?.trim()?.lowercase()) {
        "warning" -> BroadcastLevel.WARNING
        "critical" -> BroadcastLevel.CRITICAL
        else -> BroadcastLevel.INFO
    },
    startsAt = startsAt,
    endsAt = endsAt,
)
