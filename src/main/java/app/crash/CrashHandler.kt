/*
 * Installed as a thread's uncaught-exception handler, it saves each crash through
 * CrashReporter.writeJavaCrash and then passes the throwable on to the previous handler. Reporting
 * therefore runs in front of the normal crash path rather than replacing it.
 */
package app.crash

import java.io.File

/**
 * The JVM [UncaughtExceptionHandler] wrapper. On any uncaught throwable it writes a JSON report to
 * [reportDir], then bounds that directory to [maxReports] files.
 *
 * Writing the report is wrapped in [runCatching]; once it has been attempted, the call always
 * delegates to [defaultHandler], or prints the stack trace when there is none.
 */
class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val reportDir: File,
    private val appInfo: CrashAppInfo,
    private val maxReports: Int,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Any exception thrown while building or writing the report is swallowed, so the hand-off
        // below still runs.
        runCatching {
            CrashReporter.writeJavaCrash(
                dir = reportDir,
                appInfo = appInfo,
                threadName = thread.name,
                error = throwable,
                occurredAtMs = System.currentTimeMillis(),
                maxReports = maxReports,
            )
        }
        // Always hand off so the normal crash/death path is preserved.
        defaultHandler?.uncaughtException(thread, throwable)
            ?: throwable.printStackTrace()
    }
}
