/*
 * Converts a timestamp string to epoch milliseconds by trying a plain number, then ISO offset or
 * instant text, then the same text with its offset normalized, and finally zone-less local text
 * read as UTC. Input that no step accepts yields 0.
 */
package app.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

object DateTimeParser {

    @JvmStatic
    fun toEpochMillis(raw: String?): Long {
        val value = raw?.trim().orEmpty()
        // Null, empty and whitespace-only input all give 0, the same result as unparseable text.
        if (value.isBlank()) return 0L

        val numeric = value.toLongOrNull()
        if (numeric != null) {
            // Length counts any sign, so "1700000000" becomes 1700000000000, while the
            // 13-character "1700000000000" is returned unchanged.
            val epoch = numeric.toLong()
            // Values of up to ten digits are taken as epoch seconds.
            return if (value.length <= 10) epoch * 1000L else epoch
        }

        runCatching { return OffsetDateTime.parse(value).toInstant().toEpochMilli() }
        runCatching { return Instant.parse(value).toEpochMilli() }

        // Retries with offsets like +0200 or +02 written as +02:00.
        val compactOffset = value
            ?.replace(' ', 'T')
            ?.replace(Regex("([+-]\\d{2})(\\d{2})$"), "$1:$2")
            .orEmpty()
        // After the first replace, "+0200" is already "+02:00"; this step turns a bare trailing
        // "+02" into "+02:00".
        val normalizedOffset = compactOffset.replace(Regex("([+-]\\d{2})$"), "$1:00")
        runCatching { return OffsetDateTime.parse(normalizedOffset).toInstant().toEpochMilli() }
        runCatching { return Instant.parse(normalizedOffset).toEpochMilli() }

        val localDateTime = value?.replace(' ', 'T').orEmpty()
        // Text without any offset is read as UTC wall time, and a space between date and time is
        // accepted here too.
        runCatching { return LocalDateTime.parse(localDateTime).toInstant(ZoneOffset.UTC).toEpochMilli() }
        return 0L
    }
}
