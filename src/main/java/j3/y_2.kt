/*
 * Media status callback that CastController registers on the remote media client (built as
 * y_2(controller, 3); the R8-merged class selected its role by kind, and 3 is the only kind built).
 * On each status update it copies whether media is loaded, playing and live, and its duration,
 * from the controller's current client into castState.
 */
package j3

import com.alsario.phone.presentation.cast.CastController
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlinx.coroutines.flow.update

/** Keeps [controller]'s cast state in step with the receiver's media status; [kind] is the merge selector. */
class y_2(private val controller: CastController, val kind: Int) : RemoteMediaClient.Callback() {

    /** Reads the status of the controller's remote media client; nothing happens without one. */
    override fun onStatusUpdated() {
        val client = controller.castSession ?: return
        controller.castState.update {
            it.copy(
                isMediaLoaded = client.hasMediaSession(),
                isPlaying = client.isPlaying,
                isLive = client.isLiveStream,
                durationMs = client.streamDuration,
            )
        }
    }
}
