/*
 * Watches a lifecycle and acts only on ON_CREATE, handing the activity's OnBackInvokedDispatcher
 * to the held dispatcher through setOnBackInvokedDispatcher; every other event is ignored.
 */
package app.back

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Hands the activity's back-invoked dispatcher to the back-pressed dispatcher once the activity is created. */
class BackDispatcherObserver(
    val onBackPressedDispatcher: OnBackPressedDispatcher,
    val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val dispatcher = onBackPressedDispatcher
        val host = activity
        if (event == Lifecycle.Event.ON_CREATE) {
            // getBackInvokedDispatcher is marked for API 33 and up.
            dispatcher.setOnBackInvokedDispatcher(BackDispatcherProvider.getBackInvokedDispatcher(host))
        }
    }
}
