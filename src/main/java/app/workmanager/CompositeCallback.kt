/*
 * Collects a set of unrelated callback and builder implementations behind one class, where each
 * instance keeps a numeric kind and an untyped target that every member casts to the type it
 * needs. The constructor used decides the kind and the target, and the caller must then use only
 * the members that fit that target, or a cast fails. Two query helpers fetch tags and progress
 * rows in chunks of at most 999 ids, and the work-info reader runs them between two passes over
 * one cursor. Other members forward menu, toolbar, content-info, coroutine, barcode,
 * profile-installer and Cast analytics events to the target. The builder path calls view before
 * build_2, and that call replaces the target.
 */
package app.workmanager

import action.OnActionListener
import analytics.AnalyticsConfigListener
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.L_2
import androidx.appcompat.app.z
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.d_2
import androidx.fragment.app.H_2
import androidx.lifecycle.B_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.room.t_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.RawWorkInfoDao
import api.ApiCall
import bytes.ImmutableBytes
import castapi.CastFeatures
import castapi.ClientCall
import collection.ArrayMap
import collection.KeySet
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.internal.ads.Gc
import com.google.android.gms.internal.ads.M6_2
import com.google.android.gms.internal.ads.Q6_2
import com.google.android.gms.internal.ads.Z2_2
import com.google.android.gms.internal.ads.cs
import com.google.android.gms.internal.ads.zzapv
import com.google.android.gms.internal.cast.Q_2
import com.google.android.gms.internal.cast.Z0
import com.google.android.gms.internal.cast.d0
import com.google.android.gms.internal.cast.e0_2
import com.google.android.gms.internal.cast.zzpb
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import app.util.CursorUtilsKt
import common.DBUtil
import common.ParamChecks
import common.StateConverter
import common.StringUtil
import app.util.TaggedHolder
import compat.ContentInfoWrapper
import component.ApplicationComponent
import kotlinx.coroutines.CancellableContinuation
import crypto.SecretKeyAccess
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dao.DaoCallable
import data.WorkData
import destination.TransportDestinations
import app.di.ViewComponentImpl
import encoder.Options
import encoder.ResultHandler
import flags.FlagsHolder
import fragment.FragmentCallback
import fragment.FragmentRecord
import function.Consumer
import futures.FutureHolder
import http.ApiResponse
import http.ChannelClickAction
import http.ChannelSelectAction
import http.CompletableDeferred
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import loader.CompanionLoader
import loader.ItemListener
import loader.LibraryViewModelCompanion
import loader.Loader
import loader.LoaderRegistry
import logging.Logger
import menu.DramaFeedState
import menu.ErrorViewUpdate
import menu.MenuItemCallback
import model.WorkInfoPojo
import observable.ChannelPickerStyles
import observable.ErrorCallback
import observable.MenuCallback
import overlay.OverlayEventTracker
import pool.ByteArrayPool
import presenter.MenuPresenterCallback
import provider.DataProvider
import runtime.TransportRuntime
import session.CastContextHolder
import sqlite.SqlQuery
import tasks.ResultCallback
import tasks.ResultListener
import tasks.TaskExecutors
import tasks.TaskImpl
import toolbar.ToolbarMenuListener
import transport.Encoding
import util.Preconditions
import util.StringHelper

/**
 * Shared implementation of many callbacks; members that several roles share pick their behaviour by [kind].
 */
class CompositeCallback private constructor(
    val kind: Int,
    var target: Any?
) : MenuCallback, MenuPresenterCallback, ErrorCallback, ApplicationComponent, RawWorkInfoDao, ChannelClickAction,
    ViewComponentBuilder, Z2_2, OnActionListener, ItemListener, ResultHandler, ResultListener,
    ErrorViewUpdate, MenuItemCallback, d_2, com.google.android.material.button.a_2, FragmentCallback, DataProvider {

    /**
     * The flag is not read, so the target stays null until view assigns one.
     */
    constructor(kind: Int, deque: Boolean) : this(kind, null)
    /**
     * Kind 16 gets a LibraryViewModelCompanion as its target, which createTaskExecutor later
     * reads. Every other kind gets an empty ArrayDeque.
     */
    constructor(kind: Int) : this(kind, if (kind == 16) LibraryViewModelCompanion(7) else ArrayDeque<Any?>())

    /**
     * Builds a kind 0 instance whose target is a HashMap filled from the entries, each value under
     * its own entry's key.
     */
    constructor(entries: Set<*>) : this(0, HashMap<Any, Any>()) {
        for (entry in entries as Set<Registration>) {
            val map = target as HashMap<Any?, Any?>
            map[entry.key] = entry.value
        }
    }

    /**
     * The argument order is the reverse of the primary constructor, so callers can pass a target
     * first.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * The second argument goes to c_2.i together with the clip, not into kind. Kind is fixed at
     * 23, and the ContentInfo builder members below cast the resulting target to
     * ContentInfo.Builder.
     */
    constructor(contentInfo: ClipData, kind: Int) : this(
        23,
        androidx.core.view.c_2.i(contentInfo, kind)
    )

    override fun onCloseMenu(menu: DramaFeedState, allMenusAreClosing: Boolean) {
        (target as z).n(menu)
    }

    /**
     * view must run first, because this check is applied to the target that view stored.
     */
    override fun build_2(): ViewComponent {
        ParamChecks.checkRequired(View::class.java, target as View?)
        return ViewComponentImpl()
    }

    /**
     * Works out the smallest axis-aligned Rect that contains every corner point, or returns null
     * when the target has no point array.
     */
    override fun getBoundingBox(): Rect? {
        val rect = (target as zzu).Y
        if (rect != null) {
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var right = Int.MIN_VALUE
            var bottom = Int.MIN_VALUE
            // For example, points (1,5), (4,2) and (3,7) give left 1, right 4, top 2 and bottom 7.
            // An empty array leaves left and top at Int.MAX_VALUE and right and bottom at
            // Int.MIN_VALUE.
            repeat(rect.size) { i ->
                left = minOf(left, rect[i].x)
                right = maxOf(right, rect[i].x)
                top = minOf(top, rect[i].y)
                bottom = maxOf(bottom, rect[i].y)
            }
            return Rect(left, top, right, bottom)
        }
        return null
    }

    override fun getCornerPoints(): Array<Point>? {
        return (target as zzu).Y
    }

    override fun getFormat(): Int {
        return (target as zzu).x
    }

    override fun getRawValue(): String? {
        return (target as zzu).y
    }

    override fun getValueFormat(): Int {
        return (target as zzu).X
    }

    /**
     * Stores the completer on the FutureHolder target and returns a label built from the holder's
     * string form.
     */
    override fun attachFuture(completer: androidx.concurrent.futures.b_2<*>): Any {
        val futureHolder = target as FutureHolder
        // A second call on the same holder fails this check, because the completer was set by the
        // first call.
        Preconditions.checkState("The result can only set once!", futureHolder.completer == null)
        futureHolder.completer = completer
        return "FutureChain[$futureHolder]"
    }

    /**
     * Copies the input stream into the file through a pooled 64 KiB buffer. It returns true on
     * success, returns false on an IOException and rethrows any other Throwable.
     */
    override fun writeStreamToFile(source: Any?, file: File, listener: Options): Boolean {
        val inputStream = source as InputStream
        val pool = target as ByteArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray

        var output: FileOutputStream? = null
        try {
            output = FileOutputStream(file)
            var bytesRead: Int
            // read returns -1 only at end of stream. A read of 0 bytes writes nothing and the loop
            // goes on.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }
            // The stream is closed here and again after the try block, and that second close
            // ignores any IOException.
            output.close()
        } catch (e: IOException) {
            try {
                output?.close()
            } catch (ignored: IOException) {
            }
            // Every exit path puts the buffer back into the pool, so a failed copy does not leak
            // it.
            pool.put(buffer)
            return false
        } catch (e: Throwable) {
            try {
                output?.close()
            } catch (ignored: IOException) {
            }
            pool.put(buffer)
            throw e
        }
        try {
            output?.close()
        } catch (ignored: IOException) {
        }
        pool.put(buffer)
        return true
    }

    /**
     * Returns false when the ActionMenuView has no w0 listener. Otherwise it returns true as soon
     * as any H_2 element in the toolbar's D0.b list gives true from a.o().
     */
    override fun onMenuItemClicked(menu: DramaFeedState, item: MenuItem): Boolean {
        val mDelegateProvider = (target as ActionMenuView).w0
        if (mDelegateProvider != null) {
            val mMenuProvider = (mDelegateProvider as ToolbarMenuListener).toolbar as Toolbar
            return mMenuProvider.D0.b.any { (it as H_2).a.o() }
        }
        return false
    }

    override fun onMenuModeChange(menu: DramaFeedState) {
        // Forwards the mode change only when an r0 callback is set, so a null callback is skipped
        // without error.
        val menuCallback = (target as ActionMenuView).r0
        menuCallback?.onMenuModeChange(menu)
    }

    /**
     * Adds the progress data of each work spec id in [map] to its list, querying at most 999 ids at a time.
     */
    fun populateProgress(map: ArrayMap<String, ArrayList<Any>>) {
        // The key set's backing map gives the id count, and an empty map returns before any query
        // runs.
        val workIds = map.keys as KeySet
        val backingMap = workIds.backingMap
        if (backingMap.isEmpty()) return
        // Larger maps are split into chunks of at most 999 entries, and each chunk goes through
        // this method again. For example, 2500 ids run as chunks of 999, 999 and 502.
        if (map.entryCount > 999) {
            var splitMap = ArrayMap<String, ArrayList<Any>>(999)
            val splitMapSize = map.entryCount
            var keyIteration = 0
            var tagIteration = 0
            while (keyIteration < splitMapSize) {
                splitMap[map.keyAt(keyIteration) as String] = map.valueAt(keyIteration) as ArrayList<Any>?
                keyIteration++
                tagIteration++
                if (tagIteration == 999) {
                    populateProgress(splitMap)
                    splitMap = ArrayMap<String, ArrayList<Any>>(999)
                    tagIteration = 0
                }
            }
            // Sends off the last, partly filled chunk. This does not happen when the count is an
            // exact multiple of 999.
            if (tagIteration > 0) {
                populateProgress(splitMap)
            }
            return
        }
        val query = androidx.compose.animation.a_2.s("SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (")
        val size2: Int = backingMap.entryCount
        // One placeholder is added per id, so the bind indexes below run from 1 to the id count.
        StringUtil.appendPlaceholders(size2, query)
        val valuesHandle = t_2.b(size2, query.append(")").toString())
        var index = 1
        for (id in workIds) {
            // A null id is bound through P and every other id is bound as a string through B, in
            // the key set's iteration order.
            if (id == null) {
                valuesHandle.P(index)
            } else {
                valuesHandle.B(index, id as String)
            }
            index++
        }
        val queryValues = DBUtil.query(target as WorkDatabase_Impl, valuesHandle, false)
        try {
            val workProgressCursor = CursorUtilsKt.findColumnIndex(queryValues, "work_spec_id")
            // Returns without adding anything when the result has no work_spec_id column.
            if (workProgressCursor == -1) return
            while (queryValues.moveToNext()) {
                if (!queryValues.isNull(workProgressCursor)) {
                    val progress = map[queryValues.getString(workProgressCursor)]
                    if (progress != null) {
                        // Column 0 is the first selected column, progress, and its blob is turned
                        // into WorkData and appended to the list of the row's id. Rows whose id is
                        // not in the map are skipped.
                        progress.add(WorkData.fromByteArray(queryValues.getBlob(0)))
                    }
                }
            }
        } finally {
            queryValues.close()
        }
    }

    /**
     * Adds the tags of each work spec id in [map] to its list, querying at most 999 ids at a time.
     */
    fun populateTags(map: ArrayMap<String, ArrayList<Any>>) {
        // Follows the same steps as populateProgress but reads the WorkTag table. An empty map
        // returns before any query runs.
        val workIds = map.keys as KeySet
        val backingMap = workIds.backingMap
        if (backingMap.isEmpty()) return
        // Splits the same way as populateProgress, in chunks of at most 999 ids, each passed back
        // into this method.
        if (map.entryCount > 999) {
            var splitMap = ArrayMap<String, ArrayList<Any>>(999)
            val splitMapSize = map.entryCount
            var keyIteration = 0
            var tagIteration = 0
            while (keyIteration < splitMapSize) {
                splitMap[map.keyAt(keyIteration) as String] = map.valueAt(keyIteration) as ArrayList<Any>?
                keyIteration++
                tagIteration++
                if (tagIteration == 999) {
                    populateTags(splitMap)
                    splitMap = ArrayMap<String, ArrayList<Any>>(999)
                    tagIteration = 0
                }
            }
            if (tagIteration > 0) {
                populateTags(splitMap)
            }
            return
        }
        val query = androidx.compose.animation.a_2.s("SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (")
        val size2: Int = backingMap.entryCount
        StringUtil.appendPlaceholders(size2, query)
        val valuesHandle = t_2.b(size2, query.append(")").toString())
        var index = 1
        for (id in workIds) {
            if (id == null) {
                valuesHandle.P(index)
            } else {
                valuesHandle.B(index, id as String)
            }
            index++
        }
        // The last argument is false here, while getWorkInfoPojos passes true for its own query.
        val queryValues = DBUtil.query(target as WorkDatabase_Impl, valuesHandle, false)
        try {
            val workProgressCursor = CursorUtilsKt.findColumnIndex(queryValues, "work_spec_id")
            if (workProgressCursor == -1) return
            while (queryValues.moveToNext()) {
                if (!queryValues.isNull(workProgressCursor)) {
                    val progress = map[queryValues.getString(workProgressCursor)]
                    if (progress != null) {
                        // Column 0 is the tag column, and its string is appended to the list of
                        // the row's work spec id.
                        progress.add(queryValues.getString(0))
                    }
                }
            }
        } finally {
            queryValues.close()
        }
    }

    /**
     * Reads the rows in two passes over one cursor. The first pass makes an empty tag list and an
     * empty progress list for each id. The helpers then fill both maps, and the second pass builds
     * one WorkInfoPojo per row.
     */
    override fun getWorkInfoPojos(query: SqlQuery): List<Any> {
        val database = target as WorkDatabase_Impl
        // Runs before the query, so any failing check happens before a cursor is opened.
        database.assertNotSuspendingTransaction()
        val query3 = DBUtil.query(database, query, true)
        try {
            // Each index is -1 when its column is missing, and the second pass then leaves that
            // field of the pojo unset.
            val temporary = CursorUtilsKt.findColumnIndex(query3, "id")
            val consent = CursorUtilsKt.findColumnIndex(query3, "state")
            val append = CursorUtilsKt.findColumnIndex(query3, "output")
            val maxOffset = CursorUtilsKt.findColumnIndex(query3, "run_attempt_count")
            val arrayMap = ArrayMap<String, ArrayList<Any>>(0)
            val arrayMap2 = ArrayMap<String, ArrayList<Any>>(0)
            while (query3.moveToNext()) {
                if (!query3.isNull(temporary)) {
                    val string2 = query3.getString(temporary)
                    // An id repeated across rows keeps the single list made for its first row.
                    if (arrayMap[string2] == null) {
                        arrayMap[string2] = ArrayList<Any>()
                    }
                }
                if (!query3.isNull(temporary)) {
                    val string3 = query3.getString(temporary)
                    if (arrayMap2[string3] == null) {
                        arrayMap2[string3] = ArrayList<Any>()
                    }
                }
            }
            // Moves the cursor back to before the first row, so the second loop's moveToNext
            // starts again at row 0.
            query3.moveToPosition(-1)
            // Must run before the second pass, because that pass reads the lists these calls fill.
            populateTags(arrayMap)
            populateProgress(arrayMap2)
            val arrayList3 = ArrayList<Any>(query3.count)
            while (query3.moveToNext()) {
                // A row with a null id, or an id with no list, gets a new empty list, so tags and
                // progress are never null.
                var list = if (query3.isNull(temporary)) null else arrayMap[query3.getString(temporary)]
                if (list == null) {
                    list = ArrayList<Any>()
                }
                var list3 = if (query3.isNull(temporary)) null else arrayMap2[query3.getString(temporary)]
                if (list3 == null) {
                    list3 = ArrayList<Any>()
                }
                val d = WorkInfoPojo()
                if (temporary != -1) {
                    d.id = query3.getString(temporary)
                }
                if (consent != -1) {
                    d.state = StateConverter.intToState(query3.getInt(consent))
                }
                if (append != -1) {
                    d.output = WorkData.fromByteArray(query3.getBlob(append))
                }
                if (maxOffset != -1) {
                    d.runAttemptCount = query3.getInt(maxOffset)
                }
                d.tags = list
                d.progress = list3
                arrayList3.add(d)
            }
            return arrayList3
        } finally {
            query3.close()
        }
    }

    /**
     * Creates the observable result through the database's invalidation tracker. It passes the
     * three table names and a DaoCallable that holds this object and the query.
     */
    override fun getWorkInfoPojosLiveData(query: SqlQuery): B_2<Any> {
        val database = target as WorkDatabase_Impl
        val tablesNames = arrayOf("WorkTag", "WorkProgress", "WorkSpec")
        val trigger = database.invalidationTracker.b(
            tablesNames,
            false,
            DaoCallable(2, this, false, query)
        )
        return trigger
    }

    /**
     * Converts the install result code to its constant name, logs only the failure cases and
     * always passes the code on to the receiver.
     */
    override fun reportInstallResult(code: Int, error: Serializable?) {
        val code2 = code
        val error2 = error
        val description = when (code2) {
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only codes 6, 7 and 8 are logged, each with the error cast to Throwable. Every other
        // code is just recorded.
        if (code2 == 6 || code2 == 7 || code2 == 8) {
            Log.e("ProfileInstaller", description, error2 as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code2)
    }

    override fun getFragmentHost(): ChannelPickerStyles? {
        return target as ChannelPickerStyles?
    }

    /**
     * Builds a Glide engine a_2 from the holder's target and payload, after casting them to
     * ResultSource and L_2.
     */
    override fun createEngineJob(): Any {
        val taggedHolder = target as TaggedHolder
        val engine: com.bumptech.glide.load.engine.a_2 =
            com.bumptech.glide.load.engine.a_2(taggedHolder.target as ResultSource?, taggedHolder.payload as L_2?)
        return engine
    }

    override fun onError(e: Throwable) {
        Logger.log("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    override fun acceptResult(value: Any?) {
        (target as Consumer).accept(value)
    }

    override fun forwardEvent(event: zzapv) {
        (target as Gc).b(event)
    }

    /**
     * Updates the overlay tracker from the event. It stores a non-empty URL and then dispatches an
     * event name that depends on the event code.
     */
    fun handleOverlayEvent(event: cs) {
        val event3 = target as OverlayEventTracker
        val url: String? = event.b
        if (!TextUtils.isEmpty(url)) {
            val flag: M6_2 = Q6_2.bb
            // The URL is stored only while the flag reads false. An empty or null URL never
            // replaces the stored one.
            if (!(FlagsHolder.instance.flagReader.read(flag) as Boolean)) {
                event3.url = url
            }
        }
        val num: Int = event.a
        when (num) {
            8152 -> event3.dispatchEvent("onLMDOverlayOpened", HashMap<Any, Any>())
            8153 -> event3.dispatchEvent("onLMDOverlayClicked", HashMap<Any, Any>())
            8155 -> event3.dispatchEvent("onLMDOverlayClose", HashMap<Any, Any>())
            // Code 8157 resets the URL, the overlay data and the active flag without dispatching
            // an event.
            8157 -> {
                event3.url = null
                event3.overlayData = null
                event3.active = false
            }
            // The three failure codes share one event, and the code is passed as text. For
            // example, 8161 sends error "8161".
            8160, 8161, 8162 -> {
                val hashMap = HashMap<Any, Any>()
                hashMap["error"] = num.toString()
                event3.dispatchEvent("onLMDOverlayFailedToOpen", hashMap)
            }
            else -> {
            }
        }
    }

    /**
     * Kind 19 expects another CompositeCallback as its target, whose own target is a
     * ResultCallback, and it tells that callback's delegate that it has finished. Every other kind
     * treats the target as a CastContextHolder and the value as the flags Bundle.
     */
    override fun onSuccess(v: Any?) {
        when (kind) {
            19 -> {
                val composite = target as CompositeCallback
                val delegate = (composite.target as ResultCallback).delegate
                delegate.notifyComplete()
            }
            else -> {
                val castContext = target as CastContextHolder?
                val bundle = v as Bundle?
                if (Q_2.k) {
                    val context: Context = castContext!!.context
                    val client = castContext.client
                    val options = castContext.castOptions
                    val h = castContext.tracker
                    val queue = castContext.queue
                    val analytics = Q_2(context, client, options, h, queue)
                    val z: Boolean = bundle!!.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")
                    val num10 = 1
                    val num8: Int
                    // An explicit mode integer takes precedence. Without one, the boolean flag set
                    // to true gives mode 1, and anything else gives mode 0.
                    if (z) {
                        num8 = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
                    } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")
                        && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)
                    ) {
                        num8 = 1
                    } else {
                        num8 = 0
                    }
                    val clientPredicate: Boolean =
                        bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
                    val eventsPredicate: Boolean =
                        bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_ANALYTICS_ENABLED", false)
                    // Q_2.k is overwritten with the events flag here, and the check at the end of
                    // this method reads that new value.
                    Q_2.k = eventsPredicate
                    // When the mode is 0 and both analytics flags are false, the method returns
                    // before any transport or preferences are set up.
                    if (num8 == 0 && !clientPredicate && !eventsPredicate) {
                        return
                    }
                    val timeoutVar: Long =
                        bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_CONSENT_TIMEOUT_SECONDS", 5L)
                    analytics.h = com.google.android.gms.internal.cast.z(context, timeoutVar)
                    val string: String = context.packageName
                    val root: Locale = Locale.ROOT
                    val format: String = StringHelper.concat(string, ".client_cast_analytics_data")
                    // A nonzero upload mode sets i to 2. A missing key or 0 sets it to 1.
                    analytics.i = if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") != 0L) 2 else num10
                    // The transport runtime has to be initialised with the context before
                    // getInstance is called on the next line.
                    TransportRuntime.initialize(context)
                    analytics.g = TransportRuntime.getInstance().newFactory(TransportDestinations.DEFAULT)
                        .getTransport("CAST_SENDER_SDK", Encoding("proto"), d0(18))
                    if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                        analytics.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
                    }
                    // The preferences file name is the package name followed by
                    // ".client_cast_analytics_data".
                    val bundle2: SharedPreferences = context.applicationContext.getSharedPreferences(format, 0)
                    // A nonzero mode requests the two status-code dictionaries through the client
                    // with CastFeatures.DICTIONARIES. The listener that receives the answer runs
                    // on the main thread.
                    if (num8 != 0) {
                        val bundle3: Array<String> = arrayOf(
                            "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                            "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                        )
                        val builder = ApiCall.builder()
                        builder.call = ClientCall(client, bundle3, 4)
                        builder.features = arrayOf<Feature>(CastFeatures.DICTIONARIES)
                        builder.autoResolveMissingFeatures = false
                        builder.methodKey = 8426
                        val readable = client.doRead(builder.build())
                        val cast = AnalyticsConfigListener(analytics, string, num8, bundle2)
                        val pending = readable as TaskImpl
                        pending.addOnSuccessListener(TaskExecutors.MAIN_THREAD, cast)
                    }
                    if (clientPredicate) {
                        u_2.h(bundle2)
                        // Creates the e0_2 instance only once under a class lock, so later calls
                        // reuse the first instance's preferences and analytics.
                        val prefs = synchronized(e0_2::class.java) {
                            if (e0_2.k == null) {
                                e0_2.k = e0_2(bundle2, analytics, string)
                            }
                            e0_2.k
                        }
                        val mDetected = prefs.f
                        val mSharedPreferences: SharedPreferences = prefs.b
                        val append = mSharedPreferences.getString("feature_usage_sdk_version", null)
                        val append2 = mSharedPreferences.getString("feature_usage_package_name", null)
                        // Clears the in-memory detected and reported sets and sets the report time
                        // to 0 before they are rebuilt or reset from storage.
                        mDetected.clear()
                        val mReported = prefs.g
                        mReported.clear()
                        prefs.h = 0L
                        val mSdkVersionForLogging = e0_2.j
                        val z2: Boolean = mSdkVersionForLogging.equals(append)
                        val mPackageName = prefs.c
                        // Saved timestamps are reused only when the stored SDK version and package
                        // name both match the current ones.
                        if (z2 && mPackageName.equals(append2)) {
                            prefs.h = mSharedPreferences.getLong("feature_usage_last_report_time", 0L)
                            val num11: Long = System.currentTimeMillis()
                            val hashSet = HashSet<String>()
                            for (str in mSharedPreferences.all.keys) {
                                if (str.startsWith("feature_usage_timestamp_")) {
                                    val l: Long = mSharedPreferences.getLong(str, 0L)
                                    // Entries older than 14 days are dropped
                                    if (l != 0L && num11 - l > 1209600000L) {
                                        hashSet.add(str)
                                        continue
                                    }
                                    // Both prefixes are 41 characters long: 24 for
                                    // feature_usage_timestamp_ plus 17 for the rest, so
                                    // substring(41) leaves only the feature name. A reported
                                    // feature is also counted as detected.
                                    if (str.startsWith("feature_usage_timestamp_reported_feature_")) {
                                        val b2: zzpb? = e0_2.b(str.substring(41))
                                        if (b2 != null) {
                                            mReported.add(b2)
                                            mDetected.add(b2)
                                        }
                                        continue
                                    }
                                    if (str.startsWith("feature_usage_timestamp_detected_feature_")) {
                                        val b3: zzpb? = e0_2.b(str.substring(41))
                                        if (b3 != null) {
                                            mDetected.add(b3)
                                        }
                                    }
                                }
                            }
                            prefs.c(hashSet)
                            u_2.h(prefs.e)
                            u_2.h(prefs.d)
                            // Posts the d runnable to the e handler once both have passed the
                            // u_2.h check.
                            prefs.e.post(prefs.d)
                        } else {
                            // On a version or package mismatch, every timestamp key and the last
                            // report time are removed, and the current version and package are
                            // saved for the next comparison.
                            val hashSet = HashSet<String>()
                            for (str in mSharedPreferences.all.keys) {
                                if (str.startsWith("feature_usage_timestamp_")) {
                                    hashSet.add(str)
                                }
                            }
                            hashSet.add("feature_usage_last_report_time")
                            prefs.c(hashSet)
                            mSharedPreferences.edit().putString("feature_usage_sdk_version", mSdkVersionForLogging)
                                .putString("feature_usage_package_name", mPackageName).apply()
                        }
                        e0_2.a(zzpb.CAST_CONTEXT)
                    }
                    // Creates the Z0 instance only when the events flag was true, and at most once
                    // under the class lock.
                    if (Q_2.k) {
                        synchronized(Z0::class.java) {
                            if (Z0.a == null) {
                                val backgroundReporter = Z0()
                                ConcurrentHashMap<Any, Any>()
                                Z0.a = backgroundReporter
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns true, whether or not a callback was there to be told.
     */
    override fun openMenu(menu: DramaFeedState): Boolean {
        val onMenuOpened = (target as z).f0.callback
        onMenuOpened?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Kind 6 completes a CompletableDeferred. Every other kind resumes a CancellableContinuation
     * with a successful Result.
     */
    override fun resume(call: ChannelSelectAction, response: ApiResponse) {
        when (kind) {
            6 -> (target as CompletableDeferred<Any?>).complete(response)
            else -> (target as CancellableContinuation<Any?>).resumeWith(Result.success(response))
        }
    }

    override fun setExtras(bundle: Bundle) {
        androidx.core.view.c_2.u(target as ContentInfo.Builder, bundle)
    }

    override fun setFlags(flags: Int) {
        androidx.core.view.c_2.s(target as ContentInfo.Builder, flags)
    }

    override fun setLinkUri(uri: Uri) {
        androidx.core.view.c_2.t(target as ContentInfo.Builder, uri)
    }

    override fun toString(): String {
        // Only kind 27 adds the fragment record. A null record is printed as "null".
        return if (kind != 27) {
            super.toString()
        } else {
            val value = super.toString()
            value + "{fragment=" + (target as FragmentRecord?).toString() + "}"
        }
    }

    /**
     * Replaces whatever target the constructor set, and returns this so that build_2 can be
     * chained.
     */
    override fun view(view: View): ViewComponentBuilder {
        target = view
        return this
    }

    /**
     * The loader wraps the companion from the target, which the kind 16 constructor creates. With
     * any other kind this cast fails or gives null.
     */
    override fun createTaskExecutor(config: LoaderRegistry): Loader {
        val state = target as LibraryViewModelCompanion?
        return CompanionLoader(state, 1)
    }

    /**
     * Matches resume: kind 6 fails the deferred, and every other kind resumes the continuation
     * with a failed Result.
     */
    override fun resumeWithException(call: ChannelSelectAction, exception: Throwable) {
        when (kind) {
            6 -> (target as CompletableDeferred<Any?>).completeExceptionally(exception)
            else -> {
                val failure = Result.failure<Any?>(exception)
                (target as CancellableContinuation<Any?>).resumeWith(failure)
            }
        }
    }

    override
    /**
     * Builds the ContentInfo from the builder that the ClipData constructor stored and wraps it,
     * so the setters above must run before this call.
     */
    fun build(): androidx.core.view.g_2 {
        return androidx.core.view.g_2(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    }

    companion object {
        /** Copies [bytes] once it is checked that [secretKeyAccess] is given. */
        @JvmStatic
        fun fromBytes(bytes: ByteArray, secretKeyAccess: SecretKeyAccess?): CompositeCallback {
            if (secretKeyAccess == null) throw NullPointerException("SecretKeyAccess required")
            val keysetHandle = ImmutableBytes.copyFrom(bytes)
            // The instance gets kind 12 and keeps the copied bytes as its target.
            return CompositeCallback(keysetHandle, 12)
        }
    }
}
