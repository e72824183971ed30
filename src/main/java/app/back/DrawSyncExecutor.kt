/*
 * Defers a runnable until the activity's next frame is drawn. attach registers it as a draw
 * listener once, execute stores the runnable and forces or waits for a frame, and onDraw runs it.
 * Once fully drawn is reported, or ten seconds pass with nothing pending, the listener removal is
 * posted to run later.
 */
package app.back

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import java.util.concurrent.Executor

class DrawSyncExecutor(val activity: ComponentActivity) :
    ViewTreeObserver.OnDrawListener,
    Runnable,
    Executor {
    var drawn = false
    var pendingRunnable: Runnable? = null
    /**
     * Fixed at construction, so the ten seconds count from creation, not from attach.
     */
    val deadlineMillis: Long = SystemClock.uptimeMillis() + 10000L

    fun attach(view: View) {
        if (!drawn) {
            drawn = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        // Only one runnable is kept; a second call before the next draw overwrites the first,
        // which then never runs.
        pendingRunnable = runnable
        val decorView = activity.window.decorView
        if (drawn) {
            // invalidate must run on the main thread, so other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation {
                pendingRunnable?.let {
                    it.run()
                    pendingRunnable = null
                }
            }
        }
    }

    override fun onDraw() {
        val runnable = pendingRunnable
        if (runnable != null) {
            runnable.run()
            pendingRunnable = null
            val tracker = activity.fullyDrawnReporter
            // isFullyDrawnReported reads the flag under the tracker's lock.
            val reported = tracker.isFullyDrawnReported
            if (reported) {
                drawn = false
                // Removal is posted rather than done inside onDraw because Android rejects
                // removing a draw listener during draw dispatch.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            drawn = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
