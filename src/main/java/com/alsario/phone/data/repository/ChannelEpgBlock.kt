/*
 * Loads the programme guide for one live channel and converts each listing into an EPGProgram with
 * ISO instants, a live flag and a progress fraction measured against the current clock. Any other
 * parseable date is fetched from a different action and then narrowed to programmes that start on
 * that local date.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.EPGProgram
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import app.xtream.XtreamUrlBuilder

internal suspend fun XtreamContentRepository.getChannelEpg(
    channelId: String,
    date: String?,
    k: XtreamUrlBuilder,
): EPGData {
    // Expects ids of the form "xui-live-<streamId>". An id without the prefix is sent to the
    // server unchanged.
    val streamId = channelId.removePrefix("xui-live-")
    // An unparseable date gives null, so the request falls back to today's behaviour instead of
    // failing.
    val targetDate = date?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
    val isSpecificDate = targetDate != null && targetDate != LocalDate.now()
    // Today uses the short EPG; any other date needs the full data table
    val data = if (!isSpecificDate) {
        xtreamApi().getLiveEpg(k.playerApiUrl(), k.username, k.password, stream_id = streamId, action = "get_short_epg")
    } else {
        xtreamApi().getShortEpg(k.playerApiUrl(), k.username, k.password, stream_id = streamId, action = "get_simple_data_table")
    }
    // A response with no body yields an empty programme list rather than an error.
    val items = data.body()?.epgListings.orEmpty()
    val programs = items.mapNotNull { item ->
        val start = parseEpgInstant(item.startTimestamp, item.start)
        val end = parseEpgInstant(item.stopTimestamp, item.end)
        // The date filter uses the device's default zone. Listings whose start cannot be parsed
        // are kept even when a specific date was asked for.
        if (isSpecificDate && start != null && start.atZone(ZoneId.systemDefault()).toLocalDate() != targetDate)
            return@mapNotNull null
        EPGProgram(
            id = item.id ?: "${streamId}_${item.start}",
            title = item.title ?: "",
            description = item.description,
            startTime = start?.toString() ?: item.start.orEmpty(),
            endTime = end?.toString() ?: item.end.orEmpty(),
            null,
            isLive = start != null && end != null && Instant.now().let { now -> !now.isBefore(start) && now.isBefore(end) },
            progress = if (start != null && end != null) {
                // isLive and progress read Instant.now() separately, so they can disagree by a few
                // milliseconds at a programme boundary.
                val now = Instant.now()
                when {
                    now.isBefore(start) -> 0f
                    now.isAfter(end) -> 1f
                    else -> {
                        // Worked example: start 20:00, end 21:00, now 20:15 gives 900000 / 3600000
                        // = 0.25.
                        val totalMillis = Duration.between(start, end).toMillis()
                        if (totalMillis > 0L) {
                            (Duration.between(start, now).toMillis().toFloat() / totalMillis).coerceIn(0f, 1f)
                        } else {
                            // A zero-length or reversed programme reports 0 so the division never
                            // runs with a zero denominator.
                            0f
                        }
                    }
                }
            } else {
                0f
            }
        )
    }
    // The caller's date string is echoed back as given, even when it could not be parsed.
    return EPGData(channelId = channelId, programs = programs, date = date ?: LocalDate.now().toString())
}
