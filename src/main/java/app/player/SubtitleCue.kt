/*
 * One subtitle cue: its text and start and end times in milliseconds.
 */
package app.player

data class SubtitleCue(val startMs: Long, val endMs: Long, val text: String)
