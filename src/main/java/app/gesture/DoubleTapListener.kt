/*
 * Forwards each double tap from a GestureDetector to the callbacks as its x and y, and consumes
 * the event.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import input.GestureCallbacks

class DoubleTapListener(val handler: GestureCallbacks) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        handler.onDoubleTap(e.x, e.y)
        return true
    }

}
