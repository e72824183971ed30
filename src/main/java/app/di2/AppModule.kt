/*
 * Gathers unrelated interface implementations in one stateless class: MAC lookup, a sender that
 * starts a thread, a disk cache that keeps nothing, a SQLite open-helper factory, a
 * provider-backed instance factory and a stream loader factory. The companion holds static
 * helpers: a binary search over a sorted, newline-separated byte table, ALPN protocol encoding,
 * path conversion and a Dalvik check. No call depends on any other, so they can run in any order.
 */
package app.di2

import storage.DataBuffer
import storage.StoragePath

import paths.PathParser

import app.coroutines.ContextKey

import crypto.Marker

import dbcallback.OpenHelperCallback

import ads.RequestSender
import ads.SenderOptions

import components.Container
import components.InstanceFactory

import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.SourceModel
import loaders.WrappingLoader

import android.content.Context
import android.support.v4.media.session.y_2

import com.google.android.gms.ads.internal.util.client.zzt

import java.io.File
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.nio.file.Path
import java.security.NoSuchAlgorithmException
import java.security.Provider

import javax.crypto.Mac

import okhttp3.Protocol

import app.util3.ProviderHolder
import app.util3.ProvidedService

import diskcache.DiskCacheStore

import cachekey.CacheKey

import dbconfig.OpenHelperConfig

import dbhelper.OpenHelper
import dbhelper.OpenHelperFactory

import hooks.Hook

import text.MarkedText

import threads.TaskThread

open class AppModule() :
    Marker,
    RequestSender,
    DiskCacheStore,
    LoaderFactory,
    ContextKey,
    Hook,
    OpenHelperFactory,
    InstanceFactory {

    /**
     * The options are ignored; this constructor only delegates to the no-argument one.
     */
    constructor(options: SenderOptions) : this()

    companion object {
        /**
         * Binary-searches the newline-separated lines of [domain] for the one that equals the
         * [rules] joined by dots, starting at [ruleIndex]. Returns that line, or null.
         */
        @JvmStatic
        fun findDomainRule(
            domain: ByteArray,
            rules: Array<ByteArray>,
            ruleIndex: Int,
        ): String? {
            // low is the inclusive lower byte bound and pos the upper one; each pass moves one of
            // them past the probed line until the window is empty.
            var pos = domain.size
            var low = 0
            while (low < pos) {
                // The midpoint usually falls inside a line, so the scan walks back to the previous
                // newline, or to -1 at the start of the table, and then steps forward to the
                // line's first byte.
                var midIdx = (low + pos) / 2
                // Search for the line's delimiter position.
                while (midIdx > -1 &&
                    domain[midIdx] !=
                    '\n'
                        .code
                        .toByte()
                ) {
                    midIdx--
                }
                midIdx++

                // Determine length of the line found.
                var end = 1
                // end starts at 1, so every line holds at least one byte. The scan stops on the
                // newline after the line, so the table must end with a newline.
                while (domain[midIdx + end] !=
                    '\n'
                        .code
                        .toByte()
                ) {
                    end++
                }
                val publicSuffixLength = midIdx + end - midIdx

                // Compare the line with the rules, joined by dots.
                var compareResult: Int
                // When set, the next byte compared is the dot between one rule and the next.
                var cont = !true
                var offset = 0
                var ruleOffset = 0
                var rIndex = ruleIndex
                while (true) {
                    var byte: Int
                    if (cont) {
                        byte = '.'.code
                        cont = false
                    } else {
                        // Masking with 0xff compares bytes as unsigned values from 0 to 255.
                        byte = rules[rIndex][ruleOffset].toInt() and 0xff
                    }
                    compareResult = byte - (domain[midIdx + offset].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    ruleOffset++
                    if (++offset == publicSuffixLength) {
                        break
                    }
                    if (rules[rIndex].size == ruleOffset) {
                        if (rIndex == rules.size - 1) {
                            break
                        }
                        rIndex++
                        cont = true
                        // This is -1 so that the ruleOffset++ after the dot comparison lands on 0,
                        // the first byte of the next rule.
                        ruleOffset = -1
                    }
                }

                // A mismatch before either side runs out decides the direction: move below the
                // line start, or past its trailing newline.
                if (compareResult < 0) {
                    // Not found, we need to search down.
                    pos = midIdx - 1
                } else if (compareResult > 0) {
                    // Not found, we need to search up.
                    low = midIdx + publicSuffixLength + 1
                } else {
                    // Compare the bytes left in the line with those left in the rules.
                    val compareLength = publicSuffixLength - offset
                    // When every compared byte matches, the side with more bytes left sorts later.
                    // For rules co and uk against the line co, the loop stops after two bytes with
                    // 0 left in the line and 0 + 2 left in the rules, so the search moves up.
                    var publicCompareLength = rules[rIndex].size - ruleOffset
                    for (i in rIndex + 1 until rules.size) {
                        publicCompareLength += rules[i].size
                    }

                    if (publicCompareLength < compareLength) {
                        pos = midIdx - 1
                    } else if (publicCompareLength > compareLength) {
                        low = midIdx + publicSuffixLength + 1
                    } else {
                        // Equal remainders mean an exact match; the line is decoded as UTF-8
                        // without its newline.
                        return String(domain, midIdx, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }

            return null
        }

        /**
         * Returns the names of [protocols], leaving out HTTP/1.0.
         */
        @JvmStatic
        fun toAlpnList(protocols: List<Protocol>): ArrayList<String> =
            protocols.filter { protocol -> protocol !== Protocol.HTTP_1_0 }.map { it.protocol } as ArrayList<String>

        /** Returns a ByteArray containing the length-prefixed encoding of `protocols`. */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val list = toAlpnList(protocols)
            val result = DataBuffer()
            for (i in list.indices) {
                val protocol = list[i]
                // Each name is written as a one-byte length followed by its bytes, so h2 becomes
                // 0x02, 'h', '2'. OkHttp protocol names are ASCII, so the character count equals
                // the byte count.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        /**
         * Returns [string] as a [StoragePath].
         */
        @JvmStatic
        fun encodeToSource(string: String, mayContainSubstitutions: Boolean): StoragePath {
            // The string is buffered as UTF-8 and then parsed. The file and path helpers pass
            // false, so they never ask for substitutions.
            return PathParser.parse(DataBuffer().apply { writeUtf8(string) }, mayContainSubstitutions)
        }

        /**
         * Returns the [StoragePath] of [file].
         */
        @JvmStatic
        fun fileToSource(file: File): StoragePath = encodeToSource(file.toString(), mayContainSubstitutions = false)

        /**
         * Returns the [StoragePath] of [path].
         */
        @JvmStatic
        fun pathToSource(path: Path): StoragePath = encodeToSource(path.toString(), false)

        /**
         * Returns true when running on the Dalvik VM.
         */
        @JvmStatic
        fun isAndroid(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
    }

    /** Returns a [Mac] for [algorithm], taken from [provider] when one is given. */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any =
        if (provider == null) {
            // Without a provider, JCA picks the most preferred installed provider that supports
            // the algorithm. Both branches throw NoSuchAlgorithmException when no provider
            // supports it.
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }

    override fun send(request: String): zzt {
        // The request goes to a new thread and the call returns at once, so SUCCESS only means the
        // thread started.
        TaskThread(1, request).start()
        return zzt.SUCCESS
    }

    // Nothing is cached, so nothing is found.
    override fun get(key: CacheKey): File? = null

    // Nothing is cached.
    override fun put(key: CacheKey, entry: y_2) {}

    override fun create(config: OpenHelperConfig): OpenHelper {
        // Only name may be null; the callback and context casts throw when their fields are null
        // or of another type.
        val name = config.name as String?
        val callback = config.callback as OpenHelperCallback
        val context = config.context as Context
        val useNoBackupDirectory = config.useNoBackupDirectory
        return androidx.sqlite.db.framework.c_2(context, name, callback, useNoBackupDirectory)
    }

    override fun createInstance(container: Container): Any {
        // Every call looks up a fresh provider from the container and wraps it in a new holder.
        return ProviderHolder(container.getProvider(ProvidedService::class.java))
    }

    /**
     * Returns true if [cs] is a [MarkedText].
     */
    fun isMarked(
        cs: CharSequence
    ): Boolean {
        return cs is MarkedText
    }

    override fun build(registry: LoaderRegistry): Loader {
        // The registry's loader from SourceModel to InputStream is wrapped rather than returned
        // directly.
        return WrappingLoader(registry.buildLoader(SourceModel::class.java, InputStream::class.java), 1)
    }
}
