/*
 * Parses the text of a SubRip (.srt) or WebVTT (.vtt) caption file into timed cues for the
 * player's own subtitle overlay. Blocks are separated by blank lines; a block counts when it has a
 * "start --> end" timing line, and the lines after it are the cue text with markup tags removed.
 * Headers, NOTE/STYLE blocks and malformed blocks are skipped.
 */
package subtitles

import app.player.SubtitleCue

/**
 * Stateless parser shared by every caller.
 */
object SubtitleParser {

    /** "hh:mm:ss,mmm", "hh:mm:ss.mmm" or "mm:ss.mmm" on each side of the arrow. */
    private val timingLine = Regex(
        """^\s*((?:\d+:)?\d{1,2}:\d{2}[.,]\d{1,3})\s*-->\s*((?:\d+:)?\d{1,2}:\d{2}[.,]\d{1,3})"""
    )

    /** Tags such as <i>, </b>, <c.yellow> or {\an8} are dropped from the shown text. */
    private val markup = Regex("""<[^>]*>|\{\\[^}]*\}""")

    /**
     * Returns the cues in file order; text without any timing line gives an empty list.
     */
    fun parse(text: String): List<SubtitleCue> {
        val cues = mutableListOf<SubtitleCue>()
        val lines = text.removePrefix("\uFEFF").replace("\r\n", "\n").replace('\r', '\n').split('\n')
        var i = 0
        while (i < lines.size) {
            val match = timingLine.find(lines[i])
            if (match == null) {
                i++
                continue
            }
            val start = toMillis(match.groupValues[1])
            val end = toMillis(match.groupValues[2])
            i++
            val body = StringBuilder()
            while (i < lines.size && lines[i].isNotBlank()) {
                if (body.isNotEmpty()) body.append('\n')
                body.append(markup.replace(lines[i], "").trim())
                i++
            }
            val cueText = body.toString().trim()
            if (start != null && end != null && end >= start && cueText.isNotEmpty()) {
                cues.add(SubtitleCue(start, end, cueText))
            }
        }
        return cues
    }

    /** Converts one timestamp to milliseconds, or null when a part is not a number. */
    private fun toMillis(stamp: String): Long? {
        val (clock, fraction) = stamp.replace(',', '.').split('.').let { it[0] to it.getOrElse(1) { "0" } }
        val parts = clock.split(':').map { it.toLongOrNull() ?: return null }
        val seconds = parts.fold(0L) { acc, part -> acc * 60 + part }
        val millis = fraction.padEnd(3, '0').take(3).toLongOrNull() ?: return null
        return seconds * 1000 + millis
    }
}
