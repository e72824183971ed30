/*
 * Bundles six roles into one ResultListener: the constructor used sets kind and fills target,
 * payload and code, and each method casts those fields back to the types its role stored.
 * Image-view holders tint and read styled attributes, request holders serialize a log record to
 * bytes, analytics holders send an event on a true result, and protocol holders print an HTTP
 * status line. A method called on a holder of another role fails at its first cast.
 */
package app.util

import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.app.L_2
import androidx.appcompat.widget.p1_2
import androidx.appcompat.widget.s0_2
import androidx.appcompat.widget.u_2
import androidx.core.view.X_2
import androidx.core.widget.f_2
import app.analytics.AnalyticsEvent
import app.workmanager.CompositeCallback
import app.events.EventBuilder
import app.json.JsonConfig
import app.json.JsonWriter
import app.listeners.ResultListener
import app.requests.RequestHolder
import app.res.Styleable
import app.results.ResultSource
import app.scheduling.DelayedScheduler
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.cast.Q_2
import com.google.android.gms.internal.cast.u0_2
import okhttp3.Protocol
import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException

class TaggedHolder : ResultListener {
    var code: Int = 0
    var payload: Any? = null
    var target: Any? = null

    // Selects which role this holder plays; set by each constructor.
    val kind: Int

    /**
     * Starts with a fresh EventBuilder as payload, which formatLogBytes later configures and
     * wraps.
     */
    constructor(requestHolder: RequestHolder, resultCode: Int) {
        this.kind = 0
        this.payload = EventBuilder()
        this.target = requestHolder
        LogManager.initialize()
        this.code = resultCode
    }

    constructor(imageView: ImageView) {
        this.kind = 2
        this.code = 0
        this.target = imageView
    }

    constructor(source: ResultSource) {
        this.kind = 1
        this.payload = DelayedScheduler.create(150 /*0x96*/, CompositeCallback(this, 13))
        this.target = source
    }

    constructor(request: Protocol, code: Int, message: String) {
        this.kind = 5
        this.target = request
        this.code = code
        this.payload = message
    }

    constructor(analytics: Q_2, message: u0_2, code: Int) {
        this.kind = 4
        this.target = analytics
        this.payload = message
        this.code = code
    }

    constructor(code: Int) {
        this.kind = 3
        this.code = code
    }

    /**
     * The drawable goes to s0_2.a first; with no payload, u_2.e is skipped so only that first call
     * happens, and with no drawable nothing runs at all.
     */
    fun applyTint() {
        val imageView = this.target as ImageView
        val drawable = imageView.getDrawable()
        if (drawable != null) {
            s0_2.a(drawable)
        }
        if (drawable != null) {
            val tintInfo = this.payload as p1_2?
            if (tintInfo != null) {
                u_2.e(drawable, tintInfo, imageView.getDrawableState())
            }
        }
    }

    /**
     * Reads the styled attributes for the view; the resource id at index 1 is used only when the
     * view has no drawable yet, and -1 marks that id as absent.
     */
    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val imageView = this.target as ImageView
        val obtainStyledAttributes = L_2.y(imageView.getContext(), attrs, Styleable.IMAGE_VIEW, defStyleAttr)
        X_2.k(
            imageView,
            imageView.getContext(),
            Styleable.IMAGE_VIEW,
            attrs,
            obtainStyledAttributes.W as TypedArray,
            defStyleAttr
        )
        // A() runs on both the exceptional and the normal exit, so it is called exactly once
        // whichever way the block ends.
        try {
            var drawable = imageView.getDrawable()
            val array = obtainStyledAttributes.W as TypedArray
            if (drawable == null) {
                val resourceId = array.getResourceId(1, -1)
                if (resourceId != -1) {
                    val drawable2 = ResourceDrawables.getDrawable(imageView.getContext(), resourceId)
                    if (drawable2 != null) {
                        imageView.setImageDrawable(drawable2)
                        drawable = drawable2
                    }
                }
            }
            if (drawable != null) {
                s0_2.a(drawable)
            }
            if (array.hasValue(2)) {
                f_2.c(imageView, obtainStyledAttributes.m(2))
            }
            if (array.hasValue(3)) {
                f_2.d(imageView, s0_2.c(array.getInt(3, -1), null as PorterDuff.Mode?))
            }
        } catch (th: Throwable) {
            obtainStyledAttributes.A()
            throw th
        }
        obtainStyledAttributes.A()
    }

    /**
     * Before building any source, a new EventWrapper around the configured builder is attached to
     * the request holder.
     */
    fun formatLogBytes(useCompactJson: Int): ByteArray {
        val eventBuilder = this.payload as EventBuilder
        // Because xor binds tighter than ==, isJson becomes true only for an argument of 0; zero
        // takes the JSON text branch and any other value takes the encoder branch.
        eventBuilder.isJson = 1 == useCompactJson xor 1
        eventBuilder.flag = false
        val wrapper = EventWrapper(eventBuilder)
        val holder = this.target as RequestHolder
        holder.wrapper = wrapper
        LogManager.initialize()
        val logManager = LogManager.instance
        if (useCompactJson != 0) {
            val source = LogRecordSource(holder)
            val config = ErrorViewUpdate()
            config.objectEncoders = HashMap<Any, Any>()
            config.valueEncoders = HashMap<Any, Any>()
            config.fallbackEncoder = ErrorViewUpdate.DEFAULT_FALLBACK_ENCODER
            logManager.configure(config)
            // The encoder gets HashMap copies of the maps the LogManager filled, so later changes
            // to config do not reach it.
            val attr = HashMap(config.objectEncoders as HashMap<*, *>)
            val map = HashMap(config.valueEncoders as HashMap<*, *>)
            val encoder = ErrorViewUpdate()
            encoder.objectEncoders = attr
            encoder.valueEncoders = map
            encoder.fallbackEncoder = config.fallbackEncoder as DateFormatter
            return encoder.encode(source)
        }
        val source = LogRecordSource(holder)
        val config = JsonConfig()
        logManager.configure(config)
        config.ignoreNulls = true
        val writer = StringWriter()
        try {
            val jsonWriter = JsonWriter(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNulls
            )
            jsonWriter.write(source)
            jsonWriter.finish()
            jsonWriter.writer.flush()
        } catch (ignored: IOException) {
        }
        val string = writer.toString()
        return try {
            // The JSON text is returned as UTF-8 bytes; an UnsupportedEncodingException is
            // rethrown as UnsupportedOperationException, with the original as its cause.
            string.toByteArray(charset("utf-8"))!!
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    /**
     * Acts only on a true result: it copies the payload message into a builder, sets fields from
     * the target's d and e, and builds a new message.
     */
    override fun onSuccess(result: Any?) {
        val flag = result as Boolean
        if (flag) {
            val builder = u0_2.n(this.payload as u0_2)
            val analytics = this.target as Q_2
            val value = analytics.d
            builder.d()
            u0_2.x(builder.y as u0_2, value)
            builder.d()
            u0_2.r(builder.y as u0_2, value)
            if (analytics.e != null) {
                val count = analytics.e!!.toInt()
                builder.d()
                u0_2.u(builder.y as u0_2, count)
            }
            val message = builder.a() as u0_2
            // An i of 0 throws NullPointerException; 1 maps to VERY_LOW, 2 to DEFAULT, and any
            // other value leaves the event null.
            if (analytics.i == 0) {
                throw NullPointerException()
            }
            val priority = when (analytics.i) {
                1 -> Priority.VERY_LOW
                2 -> Priority.DEFAULT
                else -> null
            }
            // The event carries code minus one, so a holder built with code 3 produces 2.
            val analyticsEvent =
                if (priority != null) AnalyticsEvent(this.code - 1, message, priority, null) else null
            Q_2.j.a("analytics event: %s", analyticsEvent)
            com.google.android.gms.common.internal.u_2.h(analyticsEvent)
            if (analytics.g != null) {
                analytics.g!!.send(analyticsEvent)
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            5 -> {
                val sb = StringBuilder()
                val `protocol` =
                    Protocol.HTTP_1_0
                // Only HTTP_1_0 prints as HTTP/1.0; any other protocol, or a null target, prints
                // HTTP/1.1.
                if ((this.target as Protocol?) == `protocol`) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }
                // For HTTP_1_0, code 404 and "Not Found" this yields "HTTP/1.0 404 Not Found"; a
                // null payload is appended as "null".
                sb.append(' ').append(this.code).append(' ').append(this.payload as String?
                )
                val sb2 = sb.toString()
                sb2

            }

            else -> return super.toString()
        }
    }
}
