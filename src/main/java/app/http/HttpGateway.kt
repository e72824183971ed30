/*
 * Keeps a replaceable process-wide HttpClient with a facade over it, plus a helper that reads a
 * response stream into a size-capped UTF-8 string.
 */
package app.http

import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.min

/**
 * Holds the process-wide [HttpClient] in [client], which may be replaced at runtime, and a
 * [facade] that delegates to whichever client is current; [post] sends through it directly.
 *
 * [readBody] drains a response stream up to a fixed byte cap.
 */
object HttpGateway {

    /** The live client that [facade] forwards to. */
    @Volatile
    var client: HttpClient = HttpUrlClient()

    /** [client] seen through the facade, for call sites that only need HTTP. */
    val facade: HttpFacade = HttpFacade()

    /** POSTs [jsonBody] to [path] through the current [client]; only the status, -1 on failure. */
    fun post(path: String, jsonBody: String, bearerToken: String?): Int =
        client.postStatus(path, jsonBody, bearerToken)

    /**
     * Reads up to [maxBytes] from [stream] (closing it). Returns `null` for a null stream or an
     * empty body; otherwise the bytes decoded as UTF-8.
     */
    internal fun readBody(stream: InputStream?): String? {
        if (stream == null) return null
        return stream.use { input ->
            val out = ByteArrayOutputStream()
            val chunk = ByteArray(2048)
            // Each read asks only for the bytes left under the cap: with 7000 bytes stored it
            // requests min(2048, 1192) = 1192, so the output never exceeds 8192 bytes.
            while (out.size() < maxBytes) {
                val read = input.read(chunk, 0, min(chunk.size, maxBytes - out.size()))
                if (read <= 0) break
                out.write(chunk, 0, read)
            }
            // Bytes cut off at the cap can split a multi-byte character, which UTF-8 decoding
            // turns into a replacement character.
            out.toByteArray().takeIf { it.isNotEmpty() }?.toString(Charsets.UTF_8)
        }
    }

    private const val maxBytes = 8 * 1024
}
