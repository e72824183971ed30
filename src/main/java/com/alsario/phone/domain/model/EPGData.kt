package com.alsario.phone.domain.model

/**
 * EPG data for a channel on a date
 */
data class EPGData(
    val channelId: String,
    val programs: List<EPGProgram>,
    val date: String
)
