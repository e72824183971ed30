/*
 * Progress listener that CastController attaches to the remote media client: each progress update
 * from the Cast receiver is copied into the controller's castState as position and duration.
 */
package castui

import com.alsario.phone.presentation.cast.CastController
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlinx.coroutines.flow.update

/** Copies the remote playback progress into [controller]'s cast state. */
class DiscoveryCallback(private val controller: CastController) : RemoteMediaClient.ProgressListener {

    /** Records [progressMs] and [durationMs] as reported by the receiver, in milliseconds. */
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        controller.castState.update { it.copy(positionMs = progressMs, durationMs = durationMs) }
    }
}
