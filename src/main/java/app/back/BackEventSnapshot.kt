/*
 * Copies touch position, progress and swipe edge out of a platform BackEvent through
 * Api34Impl once, at construction, so later reads never touch the event. toString prints the
 * four values under a BackEventCompat label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.back

import android.window.BackEvent
import androidx.activity.Api34Impl

class BackEventSnapshot(backEvent: BackEvent) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    init {
        val api = Api34Impl
        val x = api.touchX(backEvent)
        val y = api.touchY(backEvent)
        val currentProgress = api.progress(backEvent)
        val edge = api.swipeEdge(backEvent)
        touchX = x
        touchY = y
        progress = currentProgress
        swipeEdge = edge
    }

    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" + java.lang.Float.valueOf(touchX) +
                ", touchY=" + java.lang.Float.valueOf(touchY) +
                ", progress=" + java.lang.Float.valueOf(progress) +
                ", swipeEdge=" + swipeEdge +
                '}'
    }
}
