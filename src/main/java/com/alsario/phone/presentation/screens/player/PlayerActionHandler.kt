/*
 * Back action of the embedded (web) player: while the page's video is full screen, back leaves
 * full screen (the custom view is removed and its callback told); otherwise it closes the player.
 */
package com.alsario.phone.presentation.screens.player

import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

/** Leaves the page's full screen first, or calls [onClose]. */
internal class PlayerActionHandler(
    private val onClose: () -> Unit,
    private val currentFullscreenCallback: MutableState<WebChromeClient.CustomViewCallback?>,
    private val currentCustomView: MutableState<View?>,
    private val containerHolder: FrameLayout,
) : () -> Unit {
    override fun invoke() {
        val customView = currentCustomView.value
        if (customView == null) {
            onClose()
            return
        }
        containerHolder.removeView(customView)
        currentCustomView.value = null
        currentFullscreenCallback.value?.onCustomViewHidden()
        currentFullscreenCallback.value = null
    }
}
