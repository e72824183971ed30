/*
 * Turns crashes into JSON report files in one directory and later uploads them. Uncaught
 * throwables arrive through writeJavaCrash; process-exit records arrive through
 * recordProcessExits, which filters them against a marker file and passes each one to
 * writeExitReport. Both paths redact and cap their fields before writeReport serializes, names and
 * culls the files. uploadReports reads the files newest first and deletes each one the endpoint
 * settles, so the directory is the state all paths share.
 */
package app.crash

import app.home.support.UrlRedactor
import app.http.HttpGateway
import app.util.ThrowableUtils
import app.util.TombstoneParser
import com.google.gson.JsonObject
import com.selvemex.kit.crash.ProcessExitKind
import com.selvemex.kit.crash.ProtoReader
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * Builds, persists, uploads and prunes crash reports. Each report is a JSON file named
 * `crash-<occurredAt>-<id>.json` in a report directory; [uploadReports] sends the stored files.
 */
object CrashReporter {

    /** Guards the once-only install of [CrashHandler] by the application. */
    val installLock = Any()

    /** Whether the application has installed [CrashHandler]; read and set under [installLock]. */
    @Volatile
    var handlerInstalled: Boolean = false

    val defaultInstance: CrashReporter = this

    /** Per-field cap (chars) for stack_trace. */
    const val MAX_STACK_LEN = 32_000

    /** Cap for the short message field. */
    const val MAX_MESSAGE_LEN = 1_000

    /** Cap for the thread name. */
    const val MAX_LABEL_LEN = 80

    /** Cap for the exception class of a process-exit report. */
    const val MAX_EXIT_REASON_LEN = 200

    /**
     * Reports are named prefix, epoch milliseconds, a dash, eight random characters, then suffix.
     * listCrashFiles sorts on these names, so when timestamps have the same length the newest
     * comes first.
     */
    internal const val FILE_PREFIX = "crash-"
    internal const val FILE_SUFFIX = ".json"

    /**
     * Stamped on Java crash reports, and used as the fallback when an exit record carries no
     * usable version.
     */
    private const val VERSION_NAME = "2.7.17"
    private const val VERSION_CODE = 2717L

    /** `signal` header LABEL for a raw signal number. */
    private fun signalName(sig: Int): String = when (sig) {
        11 -> "SIGSEGV"
        7 -> "SIGBUS"
        8 -> "SIGFPE"
        4 -> "SIGILL"
        5 -> "SIGTRAP"
        6 -> "SIGABRT"
        31 -> "SIGSYS"
        else -> "NativeCrash"
    }

    // ---------------------------------------------------------------- writing (crash path)

    /**
     * Builds and persists a Java/Kotlin crash report (the uncaught-exception path in [CrashHandler]).
     * `exception_class` and `message` come from the root cause; the body is the root cause's stack
     * trace, followed by the outermost throwable's when they differ.
     */
    internal fun writeJavaCrash(
        dir: File,
        appInfo: CrashAppInfo,
        threadName: String?,
        error: Throwable,
        occurredAtMs: Long,
        maxReports: Int,
    ) {
        dir.mkdirs()
        // Walk to the root cause, stopping if the cause chain loops.
        val visited = HashSet<Throwable>()
        var root = error
        // visited.add returns false for a throwable already seen, which ends the walk on a loop.
        // Example: A caused by B caused by A moves to B, back to A, then stops with root A, so
        // only A's trace is written.
        while (true) {
            val cause = root.cause
            if (cause == null || !visited.add(root) || cause === root) break
            root = cause
        }
        val text = buildString {
            append(ThrowableUtils.stackTraceToString(root))
            // Identity check: when there is no cause chain, the body is this trace alone, with no
            // separator.
            if (root !== error) {
                append("\n--- thrown as ---\n")
                append(ThrowableUtils.stackTraceToString(error))
            }
        }
        // Redaction runs before each cap, so the limits apply to the redacted text.
        writeReport(
            dir = dir,
            appInfo = appInfo,
            versionName = VERSION_NAME,
            versionCode = VERSION_CODE,
            exceptionClass = root.javaClass.name,
            message = root.message?.let { UrlRedactor.redact(it).take(MAX_MESSAGE_LEN) },
            stackTrace = UrlRedactor.redact(text).take(MAX_STACK_LEN),
            threadName = threadName?.take(MAX_LABEL_LEN),
            occurredAtMs = occurredAtMs,
            kind = null,
            maxReports = maxReports,
        )
    }

    /**
     * Writes a report for every exit newer than the last one seen and at most 7 days old, oldest
     * first, then stores the newest exit time in the marker file.
     */
    fun recordProcessExits(dir: File, appInfo: CrashAppInfo, exits: List<ProcessExitRecord>) {
        val now = System.currentTimeMillis()
        val markerFile = File(dir, "process-exits-seen")
        // A missing or unparseable marker reads as 0, so on a first run every exit within the
        // 7-day window is reported.
        val seen = runCatching { markerFile.readText().trim().toLong() }.getOrDefault(0L)
        val fresh = ArrayList<ProcessExitRecord>()
        for (e in exits) {
            if (e.timestamp <= seen) continue
            if (now - e.timestamp > 604_800_000L) continue // older than 7 days
            fresh.add(e)
        }
        // Runs oldest first, with each write in its own runCatching so one failed record does not
        // stop the rest. Exit reports keep at most 10 files.
        for (e in fresh.sortedBy { it.timestamp }) runCatching { writeExitReport(dir, appInfo, e, 10) }
        // Taken over all exits, including those skipped as too old, so they are never
        // reconsidered. Example: seen 100 with exits at 90 and 150 stores 150.
        val newSeen = maxOf(seen, exits.maxOfOrNull { it.timestamp } ?: seen)
        // Also writes when the marker is absent, which creates it even when no exit was newer.
        if (newSeen != seen || !markerFile.exists()) {
            runCatching {
                dir.mkdirs()
                markerFile.writeText(newSeen.toString())
            }
        }
    }

    /** One process exit (ANR or native crash) -> one report via the shared redact/cap + write. */
    private fun writeExitReport(dir: File, appInfo: CrashAppInfo, e: ProcessExitRecord, maxReports: Int) {
        // The process state summary is "versionName|versionCode"; missing or malformed -> this build's version.
        val (appVersion, versionCode) = e.processStateSummary?.toString(Charsets.UTF_8)?.let { desc ->
            val p = desc.indexOf('|')
            // p is -1 when there is no separator and 0 when the name is empty; both fall back.
            // Example: 3.1|310 gives 3.1 and 310, while 3.1|x falls back because x is not a
            // number.
            if (p <= 0) return@let (VERSION_NAME to VERSION_CODE)
            val code = desc.substring(p + 1).toLongOrNull()
            if (code == null) VERSION_NAME to VERSION_CODE
            else desc.substring(0, p) to code
        } ?: (VERSION_NAME to VERSION_CODE)

        val trace = e.trace
        var message = e.description
        val exceptionClass: String
        val stackTrace: String
        val thread: String?
        when (e.kind) {
            ProcessExitKind.AppNotResponding -> {
                // ANR: the body is the "main" thread block of the trace (up to the first blank line),
                // or the whole trace when it has no such block.
                exceptionClass = "ANR"
                stackTrace = if (trace != null) {
                    val whole = trace.toString(Charsets.UTF_8)
                    val lines = whole.lines()
                    val mainIdx = lines.indexOfFirst { it.trim().startsWith("\"main\"") }
                    if (mainIdx < 0) {
                        whole.take(MAX_STACK_LEN)
                    } else {
                        buildList {
                            // Copies from the header up to, but not including, the first blank
                            // line, or to the end of the trace.
                            for (i in mainIdx until lines.size) {
                                val l = lines[i]
                                if (l.isBlank()) break
                                add(l)
                            }
                        }.joinToString("\n")
                    }
                } else {
                    message ?: "ANR"
                }
                thread = "main"
            }
            ProcessExitKind.NativeCrash -> {
                val tomb: Tombstone? = trace?.let { b ->
                    try {
                        TombstoneParser.parse(ProtoReader(b, 0, b.size))
                    } catch (ex: Exception) {
                        null
                    }
                }
                if (tomb != null) {
                    val threads = tomb.threads
                    // Prefers the thread whose id matches the tombstone's tid, else the first one
                    // listed; null only when the tombstone lists no threads.
                    val crashed = threads.firstOrNull { it.id == tomb.tid } ?: threads.firstOrNull()
                    val signal = tomb.signalInfo
                    // Uses the signal name plus its code name when the tombstone has one; without
                    // signal info, the label comes from the record's raw signal number.
                    exceptionClass = if (signal == null) {
                        signalName(e.signal)
                    } else if (signal.codeName.isNotEmpty()) {
                        signal.name + " (" + signal.codeName + ")"
                    } else {
                        signal.name
                    }
                    // Headline preference: the abort message, then the hex fault address, then the
                    // record's description, which may be null.
                    val headline = when {
                        tomb.abortMessage.isNotEmpty() -> tomb.abortMessage
                        signal != null && signal.hasFaultAddress ->
                            "fault addr 0x" + java.lang.Long.toHexString(signal.faultAddress)
                        else -> message
                    }
                    stackTrace = if (crashed != null) {
                        // 32-bit architectures (0 and 2) print 8-digit program counters.
                        val is32Bit = tomb.arch == 0 || tomb.arch == 2
                        crashed.backtrace.mapIndexed { index, frame ->
                            buildString {
                                // A 64-bit frame reads like #03 pc 0000000000001a2b, then two
                                // spaces, the file name, and (function+offset) when a function
                                // name is known.
                                append(String.format(Locale.ROOT, "#%02d pc ", index))
                                append(String.format(Locale.ROOT, if (is32Bit) "%08x" else "%016x", frame.pc))
                                append("  ")
                                append(frame.fileName)
                                if (frame.functionName.isNotEmpty()) {
                                    append(" (" + frame.functionName + "+" + frame.functionOffset + ")")
                                }
                            }
                        }.joinToString("\n")
                    } else {
                        message ?: "no tombstone"
                    }
                    thread = crashed?.name
                    // The headline replaces the description as the report message; with no abort
                    // message or fault address it stays the description.
                    message = headline
                } else {
                    // No trace or an unparseable tombstone: the raw signal label, the description
                    // as body, and the record's process name (its main thread's name) as thread.
                    exceptionClass = signalName(e.signal)
                    stackTrace = message ?: "no tombstone"
                    thread = e.processName
                }
            }
        }
        // Exit reports use the exit's own timestamp and recorded version, cap the class at
        // MAX_EXIT_REASON_LEN and set kind from the exit.
        writeReport(
            dir = dir,
            appInfo = appInfo,
            versionName = appVersion,
            versionCode = versionCode,
            exceptionClass = exceptionClass.take(MAX_EXIT_REASON_LEN),
            message = message?.let { UrlRedactor.redact(it).take(MAX_MESSAGE_LEN) },
            stackTrace = UrlRedactor.redact(stackTrace).take(MAX_STACK_LEN),
            threadName = thread?.take(MAX_LABEL_LEN),
            occurredAtMs = e.timestamp,
            kind = e.kind.label,
            maxReports = maxReports,
        )
    }

    /** Shared JSON writer + count-based cull. Returns the written file. */
    internal fun writeReport(
        dir: File,
        appInfo: CrashAppInfo,
        versionName: String,
        versionCode: Long,
        exceptionClass: String,
        message: String?,
        stackTrace: String,
        threadName: String?,
        occurredAtMs: Long,
        kind: String?,
        maxReports: Int,
    ): File {
        dir.mkdirs()
        val obj = JsonObject().apply {
            addProperty("app_type", appInfo.appType)
            addProperty("package_name", appInfo.packageName)
            addProperty("version_name", versionName)
            addProperty("version_code", versionCode)
            addProperty("platform", appInfo.platform)
            addProperty("os_version", appInfo.osVersion)
            addProperty("device_model", appInfo.deviceModel)
            addProperty("installation_id", appInfo.installationId)
            addProperty("exception_class", exceptionClass)
            // A null message or thread is left out of the JSON rather than written as null.
            message?.let { addProperty("message", it) }
            addProperty("stack_trace", stackTrace)
            threadName?.let { addProperty("thread", it) }
            addProperty("occurred_at", occurredAtMs)
            kind?.let { addProperty("kind", it) } // omitted for the generic Java path
        }
        // The random part keeps names distinct when two reports share the same millisecond.
        val rand = FILE_PREFIX + occurredAtMs + "-" +
            UUID.randomUUID().toString().take(8) + // 8 chars (~32 bits)
            FILE_SUFFIX
        val file = File(dir, rand)
        file.writeText(obj.toString())
        // `coerceAtLeast(1)`: always keep at least one report.
        for (f in listCrashFiles(dir).drop(maxReports.coerceAtLeast(1))) f.delete()
        return file
    }

    // ---------------------------------------------------------------- upload

    /** Crash-report files in [dir], newest first. */
    private fun listCrashFiles(dir: File): List<File> =
        dir.listFiles(CrashFileFilter())?.sortedByDescending { it.name }.orEmpty()

    /**
     * Uploads the persisted reports to the crash endpoint and returns how many were accepted. For
     * each file: POST the body; delete the file when it was accepted (2xx) or permanently rejected
     * (4xx other than 408/429). Any other response stops the pass and leaves the remaining files.
     * Unreadable or blank files are deleted.
     */
    fun uploadReports(
        endpointUrl: String,
        auth: String?,
        dir: File,
    ): Int {
        var uploaded = 0
        for (f in listCrashFiles(dir)) {
            val body = runCatching { f.readText() }.getOrNull()
            // A file that cannot be read or holds only whitespace is deleted without being sent
            // and is not counted.
            if (body.isNullOrBlank()) {
                f.delete()
                continue
            }
            val code = HttpGateway.post(endpointUrl, body, auth)
            if (code in 200..299) {
                f.delete()
                uploaded++
                continue
            }
            // Non-4xx, 408 and 429: stop the pass, retry the rest later.
            if (code !in 400..499 || code == 408 || code == 429) break
            f.delete() // other 4xx: server rejected; drop, don't loop
        }
        return uploaded
    }
}
