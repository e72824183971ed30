/*
 * WebViewClient of the embedded (web) player: the page may move between http and https pages
 * inside the WebView, while any other scheme (intent:, file:, javascript:, market:...) is refused,
 * so the embed page cannot leave the player or reach local files.
 */
package com.alsario.phone.presentation.screens.player

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.player.PlaybackNoticeMapper

/** Keeps navigation of the embed page to http/https inside the WebView. */
internal class PlayerWebViewClient : WebViewClient() {
    /** True (handled, not loaded) for every URL that is not http or https. */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        !PlaybackNoticeMapper.isHttpUrl(request.url?.toString())
}
