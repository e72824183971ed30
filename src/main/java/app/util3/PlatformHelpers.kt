/*
 * Gathers small platform adapters behind several interfaces: key-pair generator creation,
 * camcorder profile lookups, version comparison, install-result logging, list clearing and factory
 * wiring for callbacks and stream loaders. The companion object adds static helpers that build
 * okio ByteString values from Base64, hex, UTF-8 text or a byte array. It also launches intents
 * built from overlay data. openOverlayIntent either reuses a ready intent or assembles a VIEW
 * intent from string fields, applies flag-driven tweaks, then hands off to startIntent.
 * startIntent reports the outcome through optional listeners and its Boolean return.
 */
package app.util3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.CamcorderProfile
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.e_2

import callbacks.Callback
import app.workmanager.CompositeCallback

import camera.CamcorderProfileProvider

import checks.Bounds

import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.internal.ads.Q6_2
import com.google.android.gms.internal.ads.ek

import com.alsario.phone.R

import components.CategoryUiState
import components.ComponentFactory
import components.Qualifier

import config.FlagConfig

import crypto.EngineFactory

import diagnostics.InstallResultCallback

import encoding.HexDigits

import functional.ItemConsumer

import java.io.InputStream
import java.io.Serializable
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider

import loaders.ErrorViewUpdate
import loaders.IssueReportTarget
import loaders.RemoteUrl
import loaders.VpnUiState

import logging.Logger

import modules.ProbeHelper
import modules.ProbeResult
import modules.VersionSource

import okio.ByteString

import overlay.LaunchListener
import overlay.LaunchResultListener

import streams.StreamLoader

import support.AppConfig
import support.ProfileUiState

/**
 * Every instance method delegates to a platform or library call or to a collaborator it receives,
 * and keeps no state of its own.
 */
class PlatformHelpers : ProbeHelper, EngineFactory, IssueReportTarget, e_2, CamcorderProfileProvider, InstallResultCallback, ComponentFactory, ItemConsumer {
    @Throws(NoSuchAlgorithmException::class)
    override fun createKeyPairGenerator(s: String, provider: Provider?): Any {
        // With a null provider the JCA default provider lookup picks the implementation; otherwise
        // the given provider is asked for algorithm s, and NoSuchAlgorithmException propagates to
        // the caller either way.
        return if (provider == null) KeyPairGenerator.getInstance(s) else KeyPairGenerator.getInstance(s, provider)
    }

    override fun createSetProvider(registry: CategoryUiState): Any {
        // Collects every Callback bound in the registry so that one CompositeCallback can stand in
        // for all of them.
        val set = registry.getAll(Qualifier.of(Callback::class.java))
        return CompositeCallback(set)
    }

    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun c(preference: Preference): CharSequence? {
        // The unchecked cast throws ClassCastException if any other Preference type is passed in.
        val listPreference = preference as ListPreference
        if (TextUtils.isEmpty(listPreference.entry)) {
            val string = listPreference.x.getString(R.string.summary_config_state)
            return string
        }
        return listPreference.entry
    }

    override fun clearList(items: Any) {
        (items as MutableList<*>).clear()
    }

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun compareVersions(context: Context, s: String, versions: VersionSource): ProbeResult {
        val result = ProbeResult()
        result.localVersion = versions.getLocalVersion(context, s)
        // The remote lookup is called with true as its third argument, and the local lookup has no
        // such argument.
        result.remoteVersion = versions.getRemoteVersion(context, s, true)
        val local = result.localVersion
        // 0 when neither version is present, -1 when the local one is not older, 1 otherwise
        var selection = 0
        if (local != 0 || result.remoteVersion != 0) {
            // Example: local 5 and remote 5 give -1, local 3 and remote 5 give 1, and local 0 with
            // remote 4 gives 1 because only one of them has to be nonzero.
            selection = if (local >= result.remoteVersion) -1 else 1
        }
        result.selection = selection
        return result
    }

    override fun reportInstallResult(i: Int, serializable: Serializable?) {
        // Code 9 and any unlisted code map to an empty label.
        val s = when(i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged. The cast throws ClassCastException if they come with a
        // Serializable that is not a Throwable.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", s, serializable as Throwable?)
        }
    }

    override fun createFetcher(factory: ErrorViewUpdate): VpnUiState? {
        // The loader is given whatever the factory builds for RemoteUrl inputs and InputStream
        // outputs.
        return StreamLoader(factory.build(RemoteUrl::class.java, InputStream::class.java))
    }

    companion object {
        @JvmField
        var instance: PlatformHelpers? = null

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Skip trailing padding and whitespace.
            var length = s.length
            // Walks back from the end so that '=' padding and trailing whitespace are never
            // counted as data characters.
            while (length > 0) {
                val c = s[length - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                length--
            }
            // Reserves 6 bits per remaining character, computed in Long so a very long input
            // cannot overflow the multiplication. Example: "TWE=" trims to 3 characters, giving
            // 3*6/8 = 2 bytes.
            val byteArray = ByteArray((length.toLong() * 6L / 8L).toInt())
            var outPos = 0
            var outLength = 0
            var inPos = 0
            var word = 0
            var inCount = 0
            while (inPos < length) {
                val ch = s[inPos]
                val bits: Int
                // Letters, digits and the symbols map to the 0..63 Base64 values.
                if (ch in 'A'..'Z') {
                    bits = ch - 'A'
                } else if (ch in 'a'..'z') {
                    // Subtracting 'G' shifts lowercase letters to 26..51, for example 'a' gives 97
                    // - 71 = 26.
                    bits = ch - 'G'
                } else if (ch in '0'..'9') {
                    // Adding 4 to the code shifts digits to 52..61, for example '0' gives 48 + 4 =
                    // 52.
                    bits = ch.code + 4
                } else if (ch != '+' && ch != '-') {
                    // Both the standard ('+', '/') and the URL-safe ('-', '_') alphabets are
                    // accepted. Inner whitespace is skipped, and any other character makes the
                    // whole decode return null.
                    if (ch != '/' && ch != '_') {
                        if (ch != '\n' && ch != '\r' && ch != ' ' && ch != '\t') {
                            return null
                        }
                        inPos++
                        continue
                    } else {
                        bits = 63
                    }
                } else {
                    bits = 62
                }
                // Appends six bits to the accumulator. Only the low 24 bits are read when a group
                // of four characters completes.
                word = word shl 6 or bits
                inCount++
                if (inCount % 4 == 0) {
                    val next = outPos + 1
                    // A full group of four characters gives three bytes, taken from bits 23..16,
                    // 15..8 and 7..0 of the accumulator.
                    byteArray[outPos] = (word shr 16).toByte()
                    val last = next + 1
                    byteArray[next] = (word shr 8).toByte()
                    byteArray[last] = word.toByte()
                    outPos = last + 1
                }
                inPos++
            }
            // Flush the bytes of an incomplete last group.
            when(inCount % 4) {
                // A single leftover character carries only 6 bits, too few for a byte, so the
                // input is rejected.
                1 -> return null
                2 -> {
                    // Two leftover characters hold 12 bits. Shifting left 12 lines them up as a
                    // 24-bit group, and the top byte is the one full byte they encode.
                    byteArray[outPos] = (word shl 12 shr 16).toByte()
                    outLength = outPos + 1
                }
                3 -> {
                    val next = outPos + 1
                    // Three leftover characters hold 18 bits. Shifting left 6 lines them up as a
                    // 24-bit group, giving two full bytes.
                    byteArray[outPos] = (word shl 6 shr 16).toByte()
                    byteArray[next] = (word shl 6 shr 8).toByte()
                    outLength = next + 1
                }
                else -> outLength = outPos
            }
            // The buffer size was an upper bound, and skipped inner whitespace can leave it larger
            // than what was written, so the unused tail is cut off.
            if (outLength != byteArray.size) {
                val trimmed = byteArray.copyOf(outLength)
                return ByteString(trimmed)
            }
            return ByteString(byteArray)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Each byte takes exactly two hex characters, so an odd length is rejected with an
            // IllegalArgumentException.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: ".plus(s))
            }
            val byteArray = ByteArray(s.length / 2)
            var i = 0
            while (i < byteArray.size) {
                val j = i * 2
                // The first character of each pair gives the high nibble and the second the low
                // nibble. How invalid characters are handled is left to HexDigits.decode.
                byteArray[i] = ((HexDigits.decode(s[j]) shl 4)+HexDigits.decode(s[j+1])).toByte()
                ++i
            }
            return ByteString(byteArray)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteArray = s.toByteArray(Charsets.UTF_8)
            val obj = ByteString(byteArray)
            // Keeps the source string in the W field next to the encoded bytes.
            obj.W = s
            return obj
        }

        @JvmStatic
        fun of(bs: ByteArray): ByteString {
            val length = bs.size
            Bounds.checkOffsetAndCount(bs.size, 0, length)
            // copyOfRange gives the ByteString its own array, so later writes to bs do not change
            // it.
            return ByteString(bs.copyOfRange(0, length))
        }

        @JvmStatic
        fun startIntent(context: Context, intent: Intent, launchListener: LaunchListener?, resultListener: LaunchResultListener?, openData: Boolean, adInfo: ek?, s: String?): Boolean {
            var launched = true
            // When openData is set, the outcome comes from AppConfig.openUri. Only a result of 5
            // counts as success. If that call throws ActivityNotFoundException, 6 is reported and
            // onLaunched is skipped.
            if (openData) {
                val data = intent.getData()
                var i = 6
                try {
                    i = AppConfig.openUri(data, context)
                    launchListener?.onLaunched()
                } catch (e: ActivityNotFoundException) {
                    Logger.warn(e.message)
                    i = 6
                }
                resultListener?.onCustomTabResult(i)
                return if (i != 5) false else true
            }
            try {
                ProfileUiState.log("Launching an intent: ".plus(intent.toURI()))
                // The flag value is cast to Boolean and chooses whether adInfo and s are passed
                // along with the start request.
                if (FlagConfig.instance.flags.read(Q6_2.Fc) as Boolean) {
                    AppConfig.startActivityWithInfo(context, intent, adInfo, s)
                } else {
                    AppConfig.startActivity(context, intent)
                }
                // The listeners are told of success only after the start call returns. Only
                // ActivityNotFoundException is caught, so other exceptions reach the caller.
                launchListener?.onLaunched()
                resultListener?.onResult(true as Boolean)
            } catch (e: ActivityNotFoundException) {
                Logger.warn(e.message)
                resultListener?.onResult(false as Boolean)
                launched = false
            }
            return launched
        }

        @JvmStatic
        fun openOverlayIntent(context: Context, overlayInfo: zzc?, launchListener: LaunchListener?, resultListener: LaunchResultListener?, adInfo: ek?, str: String?): Boolean {
            if (overlayInfo == null) {
                Logger.warn("No intent data for launcher overlay.")
                return false
            }
            Q6_2.a(context)
            val existingIntent = overlayInfo.b0
            // A prebuilt intent is used as is, and the other overlay fields are then ignored.
            if (existingIntent != null) {
                return startIntent(context, existingIntent, launchListener, resultListener, overlayInfo.d0, adInfo, str)
            } else {
                val intent = Intent()
                // The y field holds the URI, and without it no intent is built. When W is set it
                // is used as the MIME type.
                if (TextUtils.isEmpty(overlayInfo.y)) {
                    Logger.warn("Open GMSG did not contain a URL.")
                    return false
                } else {
                    if (TextUtils.isEmpty(overlayInfo.W)) {
                        intent.setData(Uri.parse(overlayInfo.y))
                    } else {
                        intent.setDataAndType(Uri.parse(overlayInfo.y), overlayInfo.W)
                    }
                    intent.setAction("android.intent.action.VIEW")
                    if (!TextUtils.isEmpty(overlayInfo.X)) {
                        intent.setPackage(overlayInfo.X)
                    }
                    if (!TextUtils.isEmpty(overlayInfo.Y)) {
                        // Y must have the form "pkg/cls.Main". With limit 2, any further '/'
                        // characters stay in the class-name part.
                        val split = overlayInfo.Y!!.split("/", limit = 2)
                        if (split.size < 2) {
                            Logger.warn("Could not parse component name from open GMSG: ".plus(overlayInfo.Y))
                            return false
                        }
                        val packageName = split[0]
                        val className = split[1]
                        intent.setClassName(packageName, className)
                    }
                    if (!TextUtils.isEmpty(overlayInfo.Z)) {
                        var flags = 0
                        try {
                            // Z is parsed as a decimal integer. If parsing fails, flags stays 0
                            // and addFlags adds nothing.
                            flags = Integer.parseInt(overlayInfo.Z!!)
                        } catch (e: NumberFormatException) {
                            Logger.warn("Could not parse intent flags.")
                        }

                        intent.addFlags(flags)
                    }
                    val optOutFlag = Q6_2.r4
                    val config = FlagConfig.instance
                    // When the opt-out flag is set, an extra flag and the custom-tabs user_opt_out
                    // extra are added and the prepare step is skipped. The two branches never both
                    // run.
                    if (config.flags.read(optOutFlag) as Boolean) {
                        intent.addFlags(268435456)
                        intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
                    } else {
                        val prepareFlag = Q6_2.q4
                        if (config.flags.read(prepareFlag) as Boolean) {
                            AppConfig.prepareIntent(context, intent)
                        }
                    }
                    // The overlay's d0 field decides whether startIntent takes the openUri path.
                    return startIntent(context, intent, launchListener, resultListener, overlayInfo.d0, adInfo, str)
                }
            }
        }
    }
}
