/*
 * Sends two operations to a native library through one external entry point. openResponse or
 * signRequest packs its byte arguments with encodeFields and passes them, with an op code, to
 * callOrNull. The reply is then unwrapped by okPayload. Library loading is tried once, when the
 * object initialises, so a missing library costs only a flag check per call. Callers get null both
 * when the library is absent and when the operation fails, and cannot tell these apart.
 */
package com.selvemex.runtime

import kotlin.text.Charsets

import java.io.ByteArrayOutputStream

/**
 * Kotlin binding over the native core (`libstreamcore.so`).
 *
 * ### Wire format
 * Arguments are length-prefixed blobs travelling in a single byte buffer (LE32 blob count, then
 * `LE32 len + bytes` per blob). The reply convention is one leading status byte — [STATUS_OK] then
 * the payload, or any other byte for "no result". A throw from the native side is mapped to
 * `null`, identical to a no-result reply.
 *
 * When the library could not be loaded, [isAvailable] is false and every entry returns `null`.
 */
object NativeModule {

    /**
     * Whether `libstreamcore.so` loaded. Computed once; when `false`, every native call
     * short-circuits to `null`.
     */
    val isAvailable: Boolean = try { System.loadLibrary("selvemex"); true } catch (t: Throwable) { false }

    /**
     * Opens a sealed envelope for [pairingSeed]. Returns the opened payload, or `null` when the
     * native core is absent, throws, or gives no result.
     */
    fun openResponse(pairingSeed: ByteArray, envelope: ByteArray): ByteArray? =
        okPayload(callOrNull(OP_OPEN_RESP, encodeFields(listOf(pairingSeed, envelope))))

    /** Signs [message] with the pairing seed for the request signature. Returns the sig, or null. */
    fun signRequest(pairingSeed: ByteArray, message: ByteArray): String? =
        okPayload(callOrNull(OP_SIGN_REQ, encodeFields(listOf(pairingSeed, message))))
            ?.let { String(it, Charsets.UTF_8) }

    // -- internals ------------------------------------------------------------

    private fun callOrNull(op: Int, input: ByteArray): ByteArray? =
        if (isAvailable) runCatching { call(op, input) }.getOrNull() else null

    /** Interprets the reply convention: leading [STATUS_OK] byte, then the payload. */
    private fun okPayload(response: ByteArray?): ByteArray? =
        if (response == null || response.isEmpty() || response[0] != STATUS_OK) null
        else response.copyOfRange(1, response.size)

    /** LE32 blob count, then `LE32 len + bytes` per blob — the documented wire format. */
    private fun encodeFields(fields: List<ByteArray>): ByteArray {
        // For two blobs of 3 and 2 bytes, the output is 4 + (4 + 3) + (4 + 2) = 17 bytes.
        val out = ByteArrayOutputStream()
        out.writeLe32(fields.size)
        for (field in fields) {
            out.writeLe32(field.size)
            out.write(field)
        }
        return out.toByteArray()
    }

    private fun ByteArrayOutputStream.writeLe32(value: Int) {
        // Writes little-endian. For example, 0x01020304 becomes the bytes 04 03 02 01. Using ushr
        // means a negative value also yields its four raw bytes.
        write(value and 0xff)
        write((value ushr 8) and 0xff)
        write((value ushr 16) and 0xff)
        write((value ushr 24) and 0xff)
    }

    /** Native entry point taking an op code and the encoded arguments. */
    private external fun call(op: Int, input: ByteArray): ByteArray?

    private const val OP_SIGN_REQ = 17
    /**
     * These codes select the native operation and must match what the library dispatches on.
     */
    private const val OP_OPEN_RESP = 18

    /** First reply byte meaning "here's the result"; any other value means "no result". */
    private const val STATUS_OK: Byte = 0
}
