/*
 * The Cast session callbacks of CastController: they read and reset the controller's castState
 * and move playback between remote and local. (The decompiled file merged this listener with
 * library code - a bitmap letterboxer, WebView factory delegates, CoordinatorLayout insets, an
 * OkHttp connection pool and a gms request Parcel - that the real libraries provide; those parts
 * are left out.)
 */
package cast.callbacks

import com.alsario.phone.presentation.cast.CastController
import app.cast.ui.CastState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.flow.update

class CastCallbackAdapter(value : Any?) : SessionManagerListener<CastSession>
{
    // Untyped and set by the constructors; CastController builds it with itself as target.
    var target = value
    constructor() : this(null){
    }

    // Session events this adapter does not act on are left empty.
    override fun onSessionStartFailed(session: CastSession, code: Int) {
    }
    override fun onSessionEnding(session: CastSession) {
        val remoteClient = session.remoteMediaClient
        // castState takes the remote position only when a remote client exists and has a media
        // session.
        if (remoteClient != null && remoteClient.hasMediaSession()) {
            (target as CastController).castState.update {
                it.copy(positionMs = remoteClient.approximateStreamPosition)
            }
        }
    }
    override fun onSessionResuming(session: CastSession, sessionId: String) {
    }
    override fun onSessionStarting(session: CastSession) {
    }
    override fun onSessionResumeFailed(session: CastSession, code: Int) {
    }
    // Both this callback and onSessionResumed attach the session to the controller.
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        (target as CastController).onSessionStarted(session)
    }
    override fun onSessionSuspended(session: CastSession, code: Int) {
    }
    override fun onSessionEnded(session: CastSession, code: Int) {
        val controller = target as CastController
        val castState = controller.castState
        // The state is read before clearing, so the saved position and isLive come from the
        // ending session.
        val value = castState.value
        controller.clearCastSession()
        // castState is reset to defaults, keeping only isAvailable.
        castState.update { CastState(isAvailable = it.isAvailable) }
        val holder = controller.playerViewModel
        if (holder != null) {
            val positionMs = value.positionMs
            val viewModel = holder.viewModel
            viewModel.castStartJob?.cancel()
            // Local playback is restored only when the UI still shows casting, and it resumes at
            // the saved position unless playback is blocked.
            if (viewModel._uiState.value.isCasting) {
                viewModel._uiState.update {
                    it.copy(
                        isCasting = false,
                        castDeviceName = null,
                    )
                }
                viewModel.movePresenceToCast(false)
                if (!viewModel.playbackBlocked) {
                    viewModel.resumeLocalAfterCast(positionMs, value.isLive)
                }
            }
        }
    }
    override fun onSessionResumed(session: CastSession, flag: Boolean) {
        (target as CastController).onSessionStarted(session)
    }
}
