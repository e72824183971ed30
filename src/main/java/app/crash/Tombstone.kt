/*
 * The parts of an Android native-crash tombstone (debuggerd's tombstone.proto) that a native crash
 * report uses: the architecture, the crashing thread id, the signal, the abort message and each
 * thread's backtrace. TombstoneParser fills them from the protobuf bytes of an exit trace.
 */
package app.crash

/**
 * A parsed tombstone.
 *
 * @property arch tombstone.proto's Architecture: 0 ARM32, 1 ARM64, 2 X86, 3 X86_64, 4 RISCV64.
 * @property tid id of the thread that crashed.
 * @property signalInfo the fatal signal; null when the tombstone has none.
 * @property abortMessage the message passed to abort(), empty when there was none.
 * @property threads the threads of the process, in the order the tombstone lists them.
 */
class Tombstone(
    val arch: Int,
    val tid: Int,
    val signalInfo: TombstoneSignal?,
    val abortMessage: String,
    val threads: List<TombstoneThread>,
)

/**
 * The fatal signal: its [name] (e.g. SIGSEGV), the [codeName] of its si_code (e.g. SEGV_MAPERR,
 * may be empty) and, when [hasFaultAddress], the [faultAddress].
 */
class TombstoneSignal(
    val name: String,
    val codeName: String,
    val hasFaultAddress: Boolean,
    val faultAddress: Long,
)

/** One thread: its [id], [name] and the frames of its current [backtrace], innermost first. */
class TombstoneThread(
    val id: Int,
    val name: String,
    val backtrace: List<BacktraceFrame>,
)

/**
 * One backtrace frame: [pc] relative to the start of [fileName] (rel_pc, the value debuggerd
 * prints), and the [functionName] (empty when unknown) with the [functionOffset] into it.
 */
class BacktraceFrame(
    val pc: Long,
    val fileName: String,
    val functionName: String,
    val functionOffset: Long,
)
