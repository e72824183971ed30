/*
 * WebChromeClient of the embedded (web) player: when the page's video asks for full screen, its
 * custom view is laid over the WebView in the shared container and remembered with the callback
 * that ends it; when the page leaves full screen the view is taken away again. EmbedPlayerScreen's
 * back handler and dispose effect read the same two references.
 */
package com.alsario.phone.presentation.screens.player

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

/** Shows the page's full-screen video view over the WebView inside [container]. */
internal class FullscreenChromeClient(
    private val container: FrameLayout,
    private val customViewRef: MutableState<View?>,
    private val fullscreenCallbackRef: MutableState<WebChromeClient.CustomViewCallback?>,
) : WebChromeClient() {

    /** Lays [view] over the page; a second request while one is shown is ended at once. */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customViewRef.value != null) {
            callback.onCustomViewHidden()
            return
        }
        container.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        customViewRef.value = view
        fullscreenCallbackRef.value = callback
    }

    /** Takes the full-screen view away and forgets its callback. */
    override fun onHideCustomView() {
        customViewRef.value?.let { container.removeView(it) }
        customViewRef.value = null
        fullscreenCallbackRef.value = null
    }
}
