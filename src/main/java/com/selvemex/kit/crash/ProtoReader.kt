/*
 * Parses protobuf wire bytes inside the window [position, limit) of a shared array. The caller
 * reads a key with readTag, then either reads the value with readVarint, readString or
 * readSubReader, or passes the wire type to skipField. Every read advances position and checks it
 * against limit, throwing MalformedProto instead of reading past the window. A sub-reader shares
 * the same array but its limit ends at its payload, while the parent moves past that payload.
 */
package com.selvemex.kit.crash

import app.crash.WireTag

/** Cursor over wire bytes with bounds-checked accessors. Reading past the region throws. */
class ProtoReader(
    private val bytes: ByteArray,
    var position: Int,
    private val limit: Int,
) {
    fun hasRemaining(): Boolean = position < limit

    fun readVarint(): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            if (position >= limit) throw MalformedProto()
            val byte = bytes[position++].toInt()
            // Seven bits per byte, least significant group first. For example, bytes 0xAC 0x02
            // give 0x2C or (0x02 shl 7), which is 300.
            result = result or ((byte and 0x7F).toLong() shl shift)
            if (byte and 0x80 == 0) return result
            shift += 7
        }
        // Reached only after ten bytes that all have the continuation bit set.
        throw MalformedProto()
    }

    fun readTag(): WireTag {
        val raw = readVarint()
        // For example, raw 0x0A gives field 1 and wire type 2. Field 0 is rejected just below.
        val field = raw ushr 3
        if (field <= 0 || field > Int.MAX_VALUE) throw MalformedProto()
        return WireTag(fieldNumber = field.toInt(), wireType = (raw and 7L).toInt())
    }

    /** Reads a length-delimited payload length and bounds-checks it against the region. */
    fun readLength(): Int {
        val length = readVarint()
        // The comparison is done in Long, so an oversized varint is not truncated before the
        // check. A 10-byte varint that decodes as negative is rejected.
        if (length < 0 || length > (limit - position).toLong()) throw MalformedProto()
        return length.toInt()
    }

    fun readString(): String {
        val length = readLength()
        // readLength has already bounded the length, so this range stays inside the window.
        val result = String(bytes, position, length, Charsets.UTF_8)
        position += length
        return result
    }

    fun readSubReader(): ProtoReader {
        val length = readLength()
        val sub = ProtoReader(bytes, position, position + length)
        position += length
        return sub
    }

    /** Skips one field's value given its wire type (the tag is already consumed). */
    fun skipField(wireType: Int) {
        // Wire types 3, 4, 6 and 7 fall through to else and throw.
        when (wireType) {
            // varint
            0 -> readVarint()
            // fixed 64-bit
            1 -> {
                if (limit - position < 8) throw MalformedProto()
                position += 8
            }
            // length-delimited
            2 -> {
                val length = readLength()
                position += length
            }
            // fixed 32-bit
            5 -> {
                if (limit - position < 4) throw MalformedProto()
                position += 4
            }
            else -> throw MalformedProto()
        }
    }
}
