/*
 * Live TV playback snapshot: nullable channel and program, plus playing, volume and mute flags.
 */
package com.alsario.phone.domain.model

data class LiveTVState(
    val currentChannel: Channel?,
    val currentProgram: EPGProgram?,
    val isPlaying: Boolean = false,
    val volume: Float = 1f,
    val isMuted: Boolean = false
)
