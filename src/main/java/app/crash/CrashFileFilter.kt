/*
 * Picks out report files for listCrashFiles by the crash- prefix and .json suffix that writeReport
 * gives every name.
 */
package app.crash

import java.io.File
import java.io.FileFilter

/** Only crash reports - not the process-exit marker in the same directory. */
internal class CrashFileFilter : FileFilter {
    override fun accept(file: File): Boolean =
        file.name.startsWith(CrashReporter.FILE_PREFIX) && file.name.endsWith(CrashReporter.FILE_SUFFIX)
}
