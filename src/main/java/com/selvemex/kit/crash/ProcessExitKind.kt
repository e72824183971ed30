/*
 * The kinds of recorded process exit that crash reporting turns into reports: an ANR or a native
 * crash. Each carries the label written to a report's kind field.
 */
package com.selvemex.kit.crash

/** A reported process-exit kind; [label] is the report's `kind` value. */
enum class ProcessExitKind(val label: String) {
    /** The system killed the process because it stopped responding (ApplicationExitInfo.REASON_ANR). */
    AppNotResponding("anr"),

    /** The process died on a native signal (ApplicationExitInfo.REASON_NATIVE_CRASH). */
    NativeCrash("native_crash"),
}
