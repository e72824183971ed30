/*
 * Watches a lifecycle and acts only on ON_CREATE, storing the activity's OnBackInvokedDispatcher
 * into the held dispatcher and then calling its e with its g value; every other event is ignored.
 */
package app.back

import androidx.activity.b_2
import androidx.fragment.app.z
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Hands the activity's back-invoked dispatcher to the back-pressed dispatcher once the activity is created. */
class BackDispatcherObserver(
    val onBackPressedDispatcher: b_2,
    val activity: z,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val dispatcher = onBackPressedDispatcher
        val host = activity
        if (event == Lifecycle.Event.ON_CREATE) {
            // getBackInvokedDispatcher is marked for API 33 and up.
            dispatcher.e = BackDispatcherProvider.getBackInvokedDispatcher(host)
            dispatcher.e(dispatcher.g)
        }
    }
}
