/*
 * Packs several player-screen callbacks into one Function1, where kind picks the branch and
 * primary and secondary are cast to whatever that branch needs. Every cast is unchecked, so the
 * caller must pair each kind with matching objects, or a ClassCastException is thrown at call
 * time. Kinds 0 and 1 ignore the input, kinds 2 to 4 take a vertical drag amount as a Float, and
 * any other kind takes a LazyListScope. The result is the container view, a lifecycle disposable
 * or Unit.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.presentation.screens.devicelink.DeviceLinkDisposable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

import java.util.ArrayList

/** Player screen callbacks; [kind] selects which one runs. */
internal class PlayerCallbacks(
    private val primary: Any,
    private val secondary: Any,
    private val kind: Int
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                // Attaches the WebView to its container once and hands out the container
                val webView: View = secondary as WebView
                val parent: ViewParent? = webView.parent
                val container: ViewGroup = primary as FrameLayout
                // addView throws if the WebView already has a parent, so a repeated call returns
                // the same container unchanged.
                if (parent == null) {
                    container.addView(webView)
                }
                return container
            }

            1 -> {
                // Registers a lifecycle observer for the player view model
                val observer = androidx.lifecycle.l_2(secondary as PlayerViewModel, 3)
                val lifecycleOwner = primary as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                // The observer is added before the disposable is built, so it is already
                // registered when the disposable is returned.
                return DeviceLinkDisposable(lifecycleOwner, observer, 2)
            }

            2 -> {
                // Volume drag: dragging up raises the volume
                val delta = -(input as Float) / 500f
                val startVolume = secondary as MutableFloatState
                startVolume.floatValue = (startVolume.floatValue + delta).coerceIn(0f, 1f)
                (primary as PlayerViewModel).setVolume(startVolume.floatValue)
                return Unit
            }

            3 -> {
                // Brightness drag: dragging up raises the window brightness
                val deltaY = input as Float
                val brightness = secondary as MutableFloatState
                // Uses the same 500 scale as volume, but the floor is 0.01, so brightness never
                // reaches zero. Starting from 0.3, a drag of -100 gives 0.5.
                brightness.floatValue = (brightness.floatValue - deltaY / 500f).coerceIn(0.01f, 1f)
                val activity = primary as? Activity
                if (activity != null) {
                    val window: Window? = activity.window
                    if (window != null) {
                        val attributes: WindowManager.LayoutParams = window.attributes
                        attributes.screenBrightness = brightness.floatValue
                        // The attributes object is assigned back because changing its field alone
                        // does not update the window.
                        window.attributes = attributes
                    }
                }
                return Unit
            }

            4 -> {
                val position = input as Float
                (primary as MutableState<Boolean>).value = true
                (secondary as MutableFloatState).floatValue = position
                return Unit
            }

            else -> {
                // Rows of the track selector dialog
                val scope = input as LazyListScope
                val trackItems = primary as ArrayList<TrackItem>
                val onSelect = secondary as (String) -> Unit
                // Adds one row per TrackItem in list order, and every row shares the same
                // onSelect.
                scope.items(trackItems) { trackItem ->
                    TrackSelectorRow(trackItem = trackItem, onSelect = onSelect)
                }
                return Unit
            }
        }
    }
}
