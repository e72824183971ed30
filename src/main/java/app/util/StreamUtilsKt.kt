/*
 * Copies an input stream into an output, or into a byte array, through a fixed-size buffer until
 * the stream ends.
 */
package app.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max

/**
 * Copies this [InputStream] to [output] through a buffer of [bufferSize] bytes.
 *
 * @param bufferSize The size of the buffer.
 * @return The number of bytes copied.
 */
@Throws(IOException::class)
fun InputStream.copyStream(
    output: OutputStream,
    bufferSize: Int
): Long {
    val buffer = ByteArray(bufferSize)

    var bytes = read(buffer)
    var totalBytes = 0L

    // The loop ends only when read returns a negative count, which marks end of stream; each chunk
    // is written before the next read.
    while (bytes >= 0) {
        output.write(buffer, 0, bytes)
        totalBytes += bytes

        bytes = read(buffer)
    }

    return totalBytes
}

/**
 * Reads all bytes from this input stream and returns them as an array of bytes. May block until
 * input data is available, the end of the stream is detected, or an exception is thrown.
 */
@Throws(IOException::class)
fun InputStream.readAllBytes(): ByteArray {
    // The initial capacity is the larger of 8192 and available(), for example 20000 if that many
    // bytes are reported ready. This only sizes the array and does not cap how much is read.
    val buffer = ByteArrayOutputStream(max(8192, available()))
    copyStream(buffer, 8192)
    return buffer.toByteArray()
}
