/*
 * Runs one of two actions on the held fragment, chosen by kind: 0 invalidates its options menu,
 * and any other value passes it to androidx.activity.a_2.c.
 */
package app.back

import androidx.activity.ComponentActivity

class FragmentRunnable(
    val fragment: ComponentActivity,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.invalidateOptionsMenu()
            }

            else -> {
                try {
                    androidx.activity.a_2.c(fragment)
                } catch (exception: IllegalStateException) {
                    // Only exceptions whose message matches this exact text are swallowed; any
                    // other IllegalStateException propagates.
                    if (exception.message != "Can not perform this action after onSaveInstanceState") {
                        throw exception
                    }
                } catch (exception: NullPointerException) {
                    if (exception.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw exception
                    }
                }
            }
        }
    }
}
