/*
 * Reads a native-crash tombstone from the protobuf bytes Android keeps as a native exit's trace
 * (debuggerd's tombstone.proto), taking only the fields a crash report uses and skipping the rest.
 * Field numbers follow tombstone.proto; a known field that arrives with another wire type is
 * skipped like an unknown one.
 */
package app.util

import app.crash.BacktraceFrame
import app.crash.Tombstone
import app.crash.TombstoneSignal
import app.crash.TombstoneThread
import com.selvemex.kit.crash.ProtoReader

object TombstoneParser {
    private const val VARINT = 0
    private const val LENGTH_DELIMITED = 2

    /** Parses a Tombstone message from [reader]; throws when the bytes are malformed. */
    fun parse(reader: ProtoReader): Tombstone {
        var arch = 0
        var tid = 0
        var signal: TombstoneSignal? = null
        var abortMessage = ""
        val threads = ArrayList<TombstoneThread>()
        while (reader.hasRemaining()) {
            val tag = reader.readTag()
            when {
                tag.fieldNumber == 1 && tag.wireType == VARINT -> arch = reader.readVarint().toInt()
                tag.fieldNumber == 6 && tag.wireType == VARINT -> tid = reader.readVarint().toInt()
                tag.fieldNumber == 10 && tag.wireType == LENGTH_DELIMITED -> signal = parseSignal(reader.readSubReader())
                tag.fieldNumber == 14 && tag.wireType == LENGTH_DELIMITED -> abortMessage = reader.readString()
                // map<uint32, Thread> threads: each entry is a message with key 1 and value 2.
                tag.fieldNumber == 16 && tag.wireType == LENGTH_DELIMITED ->
                    parseThreadEntry(reader.readSubReader())?.let { threads.add(it) }
                else -> reader.skipField(tag.wireType)
            }
        }
        return Tombstone(arch, tid, signal, abortMessage, threads)
    }

    /** The Signal message: name 2, code_name 4, has_fault_address 8, fault_address 9. */
    private fun parseSignal(reader: ProtoReader): TombstoneSignal {
        var name = ""
        var codeName = ""
        var hasFaultAddress = false
        var faultAddress = 0L
        while (reader.hasRemaining()) {
            val tag = reader.readTag()
            when {
                tag.fieldNumber == 2 && tag.wireType == LENGTH_DELIMITED -> name = reader.readString()
                tag.fieldNumber == 4 && tag.wireType == LENGTH_DELIMITED -> codeName = reader.readString()
                tag.fieldNumber == 8 && tag.wireType == VARINT -> hasFaultAddress = reader.readVarint() != 0L
                tag.fieldNumber == 9 && tag.wireType == VARINT -> faultAddress = reader.readVarint()
                else -> reader.skipField(tag.wireType)
            }
        }
        return TombstoneSignal(name, codeName, hasFaultAddress, faultAddress)
    }

    /** One entry of the threads map: the Thread value (field 2), null when the entry has none. */
    private fun parseThreadEntry(reader: ProtoReader): TombstoneThread? {
        var thread: TombstoneThread? = null
        while (reader.hasRemaining()) {
            val tag = reader.readTag()
            if (tag.fieldNumber == 2 && tag.wireType == LENGTH_DELIMITED) {
                thread = parseThread(reader.readSubReader())
            } else {
                reader.skipField(tag.wireType)
            }
        }
        return thread
    }

    /** The Thread message: id 1, name 2, current_backtrace 4 (repeated). */
    private fun parseThread(reader: ProtoReader): TombstoneThread {
        var id = 0
        var name = ""
        val frames = ArrayList<BacktraceFrame>()
        while (reader.hasRemaining()) {
            val tag = reader.readTag()
            when {
                tag.fieldNumber == 1 && tag.wireType == VARINT -> id = reader.readVarint().toInt()
                tag.fieldNumber == 2 && tag.wireType == LENGTH_DELIMITED -> name = reader.readString()
                tag.fieldNumber == 4 && tag.wireType == LENGTH_DELIMITED -> frames.add(parseFrame(reader.readSubReader()))
                else -> reader.skipField(tag.wireType)
            }
        }
        return TombstoneThread(id, name, frames)
    }

    /** The BacktraceFrame message: rel_pc 1, function_name 4, function_offset 5, file_name 6. */
    private fun parseFrame(reader: ProtoReader): BacktraceFrame {
        var relPc = 0L
        var functionName = ""
        var functionOffset = 0L
        var fileName = ""
        while (reader.hasRemaining()) {
            val tag = reader.readTag()
            when {
                tag.fieldNumber == 1 && tag.wireType == VARINT -> relPc = reader.readVarint()
                tag.fieldNumber == 4 && tag.wireType == LENGTH_DELIMITED -> functionName = reader.readString()
                tag.fieldNumber == 5 && tag.wireType == VARINT -> functionOffset = reader.readVarint()
                tag.fieldNumber == 6 && tag.wireType == LENGTH_DELIMITED -> fileName = reader.readString()
                else -> reader.skipField(tag.wireType)
            }
        }
        return BacktraceFrame(relPc, fileName, functionName, functionOffset)
    }
}
