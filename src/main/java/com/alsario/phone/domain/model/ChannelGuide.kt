/*
 * Bundles guide channels, a selected index defaulting to zero, and two time strings.
 */
package com.alsario.phone.domain.model

data class ChannelGuide(
    val channels: List<Channel>,
    val currentChannelIndex: Int = 0,
    val epgTimeRange: Pair<String, String>
)
