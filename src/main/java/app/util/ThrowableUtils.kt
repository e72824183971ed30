/*
 * Throwable helpers of crash reporting: the printed stack trace of a throwable as a string.
 */
package app.util

import java.io.PrintWriter
import java.io.StringWriter

object ThrowableUtils {
    /** What [Throwable.printStackTrace] prints for [throwable], with its causes and suppressed ones. */
    fun stackTraceToString(throwable: Throwable): String {
        val writer = StringWriter()
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        return writer.toString()
    }
}
