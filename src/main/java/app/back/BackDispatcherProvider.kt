/*
 * Wraps the API 33 Activity.onBackInvokedDispatcher getter behind RequiresApi so callers get
 * version lint checks.
 */
package app.back

import android.app.Activity
import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

/** Reads an activity's [OnBackInvokedDispatcher]. */
object BackDispatcherProvider {
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    fun getBackInvokedDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }
}
