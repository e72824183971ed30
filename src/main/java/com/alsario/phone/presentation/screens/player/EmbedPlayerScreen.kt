/*
 * Shows a page full screen in an embedded WebView when isHttpUrl accepts the URL, and otherwise
 * shows centered error text. The WebView, its FrameLayout container and two fullscreen states are
 * created once per composition. FullscreenChromeClient, the back handler and the dispose effect
 * all receive these same objects, so they see one custom view and one callback.
 */
package com.alsario.phone.presentation.screens.player

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.alsario.phone.R

@Suppress("LongMethod")
@Composable
fun EmbedPlayerScreen(url: String, onClose: () -> Unit) {
    // On rejection, only the message and a back handler that calls onClose exist, and the early
    // return means no WebView is ever built.
    if (!app.player.PlaybackNoticeMapper.isHttpUrl(url)) {
        BackHandler(onBack = onClose)
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black).padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.embed_invalid_url),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
        return
    }
    val context = LocalContext.current
    val customViewRef = remember { mutableStateOf<View?>(null) }
    val fullscreenCallbackRef = remember {
        mutableStateOf<WebChromeClient.CustomViewCallback?>(null)
    }
    // Created once so the WebView keeps a single parent across recompositions; the chrome client
    // and the back handler receive this same instance.
    val containerHolder = remember { FrameLayout(context) }

    // remember has no key here, so a later change to url neither reloads nor rebuilds the WebView.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(android.graphics.Color.BLACK)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Lets pages start media playback without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
            // File and content URIs stay unreachable from the loaded page.
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            webViewClient = PlayerWebViewClient()
            webChromeClient = FullscreenChromeClient(
                container = containerHolder,
                customViewRef = customViewRef,
                fullscreenCallbackRef = fullscreenCallbackRef
            )
            loadUrl(url)
        }
    }

    // Handle physical back button
    val onBackAction =
        remember(onClose, containerHolder) {
            PlayerActionHandler(
                onClose = onClose,
                currentFullscreenCallback = fullscreenCallbackRef,
                currentCustomView = customViewRef,
                containerHolder = containerHolder
            )
        }

    // Register back handler
    BackHandler(onBack = onBackAction)

    // Cleanup on dispose: a full-screen video is ended, the WebView leaves its container and is
    // destroyed, so the page stops playing.
    // The Unit key makes the effect start once on entry and dispose once when the screen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            fullscreenCallbackRef.value?.onCustomViewHidden()
            fullscreenCallbackRef.value = null
            containerHolder.removeAllViews()
            webView.stopLoading()
            webView.destroy()
        }
    }

    // Render the WebView (full screen)
    AndroidView(
        factory = {
            // Attach the remembered WebView to the container only once
            if (webView.parent == null) {
                containerHolder.addView(webView)
            }
            containerHolder
        },
        modifier = Modifier.fillMaxSize().background(Color.Black)
    )
}
