/*
 * One past process exit as the application reads it from ActivityManager's historical exit
 * reasons, handed to CrashReporter.recordProcessExits to become a report.
 */
package app.crash

import com.selvemex.kit.crash.ProcessExitKind

/**
 * An ANR or native-crash exit of this app's process.
 *
 * @property kind which of the two kinds of exit it was.
 * @property timestamp when the process died, epoch milliseconds.
 * @property processName the name of the process that died.
 * @property description the system's text about the exit, when it gave one.
 * @property signal the exit status; for a native crash, the number of the fatal signal.
 * @property trace the ANR trace text or the native tombstone (protobuf), capped by the caller.
 * @property processStateSummary the bytes the process set with setProcessStateSummary
 *   ("versionName|versionCode").
 */
class ProcessExitRecord(
    val kind: ProcessExitKind,
    val timestamp: Long,
    val processName: String?,
    val description: String?,
    val signal: Int,
    val trace: ByteArray?,
    val processStateSummary: ByteArray?,
)
