/*
 * Bundles many small platform and library callbacks into one class, with kind only steering what
 * create(container) builds. The companion keeps a timeout queue: scheduleTimeout inserts nodes,
 * sorted by expiry, into a list that starts at a sentinel head and wakes the waiting side.
 * awaitTimeout returns an expired node, the head as an idle marker, or null after a wait, so its
 * caller must loop. The other members are independent adapters for key factories, preferences,
 * media retrievers, module probing, a lazily created LanguageManager, a settings intent, and
 * device defaults that can be overridden.
 */
package app.settings.compat

import ads.AppGlobals
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.CookieManager
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import cache.DigestHelper
import com.google.android.gms.internal.ads.zzbbq.zzq
import components.CategoryUiState
import components.InstanceFactory
import config.ConfigParams
import crypto.Marker
import events.EventListener
import app.util.ListWrapper
import helpers.ContextHelper
import helpers.ListHelper
import app.util2.LanguageManager
import lifecycle.Lifecycle
import lifecycle.Session
import logging.AdLog
import media.MediaSourceSetter
import modules.AvailabilityChecker
import modules.ProbeHelper
import modules.ProbeResult
import modules.WatchdogThread
import pools.ItemFactory
import tasks.ApplicationComponent
import tasks.ListHolder
import timeout.AsyncTimeout
import java.io.Serializable
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.TimeUnit

/**
 * Shared implementation of several small callbacks and helpers; [kind] selects
 * what [create] builds.
 */
open class CompatHelper(@JvmField val kind: Int) : ApplicationComponent, ProbeHelper, DigestHelper, Marker,
    Preference.SummaryProvider<EditTextPreference>, MediaSourceSetter, Lifecycle, EventListener, ItemFactory,
    InstanceFactory {

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        /** Inserts [node] into the timeout queue, ordered by the time it expires. */
        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock = AsyncTimeout.lock
            // The sentinel head is created on first use, and the watchdog thread is started at the
            // same time as a daemon, so it never keeps the process alive by itself.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline the earlier one wins: a timeout of 5 s and a
            // deadline 3 s from now give timeoutAt = now + 3 s. A zero timeout means none, so only
            // the deadline counts, and having neither is rejected with AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = minOf(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Positions are compared as time remaining relative to now rather than as absolute
            // timeoutAt values, so the ordering stays correct even if System.nanoTime wraps
            // around.
            val remainingNanos = node.timeoutAt - now
            var prev: AsyncTimeout = AsyncTimeout.head!!
            var next: AsyncTimeout?
            while (true) {
                next = prev.next
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a new first node changes how long the waiter must sleep, so the condition is
            // signalled just in that case.
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        /**
         * Removes and returns the first expired node, returns the head when the queue
         * stayed idle long enough, or null after waiting.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            val node = AsyncTimeout.head!!.next
            // With an empty queue it waits up to the idle timeout. If the queue is still empty and
            // the full idle period really elapsed, the head is returned to signal that nothing is
            // scheduled; otherwise it returns null so the caller checks again.
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                return if (AsyncTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS
                ) AsyncTimeout.head else null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // If the first node has not expired, it sleeps until that node's timeoutAt and returns
            // null, because nodes may be added meanwhile. For example, 2 ms left means a 2 ms
            // wait, and the node is taken on the next call.
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // Unlinks the expired first node and clears its next link before handing it back.
            AsyncTimeout.head!!.next = node.next
            node.next = null
            // 2 marks the node as timed out
            node.state = 2
            return node
        }

        @JvmStatic
        fun getCookieManager(): CookieManager? {
            val config = AppGlobals.instance.config
            val myUid = Process.myUid()
            // uid 0 is root, uid 1000 is the system user
            if (myUid == 0 || myUid == 1000) {
                return null
            }
            // Root and system uids already got null above. Any failure of getInstance is logged,
            // reported and also turned into null, so callers must handle a missing CookieManager.
            return try {
                CookieManager.getInstance()
            } catch (e: Throwable) {
                AdLog.error("Failed to obtain CookieManager.", e)
                AppGlobals.instance.errorReporter.report("ApiLevelUtil.getCookieManager", e)
                null
            }
        }
    }

    /**
     * A null provider uses the default provider lookup; an unknown algorithm throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any =
        if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)

    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun provideSummary(preference: EditTextPreference): CharSequence? =
        if (TextUtils.isEmpty(preference.text)) preference.context.getString(2131886834) else preference.text

    /**
     * input must be a List, otherwise the cast throws ClassCastException.
     */
    override fun apply(input: Any?): ListHolder = ListWrapper.wrap(input as List<*>)

    /**
     * The session is started as soon as it is added, and removeListener does nothing.
     */
    override fun addListener(listener: Session) {
        listener.onStart()
    }

    override fun removeListener(listener: Session) {}

    /**
     * kind 16 builds a ListHelper; every other kind builds a ContextHelper from the Context the
     * container supplies.
     */
    override fun create(container: CategoryUiState): Any =
        when (kind) {
            16 -> ListHelper()
            else -> ContextHelper(container.get(Context::class.java))
        }

    /**
     * source must be a ParcelFileDescriptor, and its underlying file descriptor is passed to the
     * retriever.
     */
    override fun setDataSource(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /** Prefers the local module version; -1 selects local, 1 selects remote. */
    override fun select(context: Context, moduleId: String, checker: AvailabilityChecker): ProbeResult {
        // The remote version is only queried when no local version exists. Local 3 gives selection
        // -1; local 0 and remote 5 give selection 1; both 0 leave selection at the ProbeResult
        // default.
        val result = ProbeResult()
        result.localVersion = checker.localVersion(context, moduleId)
        if (result.localVersion != 0) {
            result.selection = -1
        } else {
            result.remoteVersion = checker.remoteVersion(context, moduleId, true)
            if (result.remoteVersion != 0) {
                result.selection = 1
            }
        }
        return result
    }

    override fun onEvent(position: Int, category: Serializable?) {}

    /**
     * Double-checked lazy creation: the unlocked read returns an existing instance cheaply, and
     * the second read inside the lock stops two threads from each creating one.
     */
    fun getLanguageManager(context: Context): LanguageManager {
        val current = LanguageManager.instance
        if (current != null) {
            return current
        }
        synchronized(CompatHelper::class.java) {
            val existing = LanguageManager.instance
            if (existing != null) {
                return existing
            }
            // The application context is stored so the shared instance does not keep the caller's
            // activity alive.
            val applicationContext = context.applicationContext
            val created = LanguageManager(applicationContext)
            LanguageManager.instance = created
            return created
        }
    }

    override fun create(): Any = ArrayList<Any?>()

    /**
     * Builds an intent for the app notification settings screen, passing the package name and uid
     * under the app_package and app_uid extras.
     */
    fun getNotificationSettingsIntent(activity: Activity): Intent {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
        return intent
    }

    /**
     * These open members return neutral defaults (unknown, no-op, false, 0) that subclasses may
     * replace.
     */
    open fun getNetworkTypeCategory(context: Context, manager: TelephonyManager): zzq = zzq.ENUM_UNKNOWN

    open fun prepare(context: Context) {}

    open fun isEnabled(context: Context): Boolean = false

    open fun getMinVolume(manager: AudioManager): Int = 0

    open fun prepareActivity(activity: Activity) {}

    /**
     * "phone" is the telephony service name, so the cast to TelephonyManager holds, and the
     * current network type is read from it.
     */
    open fun getNetworkType(context: Context): Int =
        (context.getSystemService("phone") as TelephonyManager).networkType

    /**
     * This constructor always sets kind to 1, so create(container) builds a ContextHelper.
     */
    constructor(params: ConfigParams, first: Int, second: Int) : this(1)
}
