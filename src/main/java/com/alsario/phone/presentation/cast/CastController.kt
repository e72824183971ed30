/*
 * Tracks the Cast session and exposes its state as a read-only StateFlow. initialize must succeed
 * before sessions can be observed: it obtains the context from CastAvailability and registers
 * castCallback on the session manager. Only then does it keep the context and mark Cast available.
 * onSessionStarted records the device name and attaches the session's remote media client. If a
 * player view model is held and reports isCastable, it also starts casting on it. setCastSession
 * and clearCastSession keep at most one media client carrying the callback and progress listener.
 */
package com.alsario.phone.presentation.cast

import cast.callbacks.CastCallbackAdapter
import app.cast.ui.CastState
import castui.DiscoveryCallback
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.alsario.phone.presentation.screens.player.ViewModelHolder
import j3.y_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Owns the Cast (Google Cast / Chromecast) session lifecycle.
 */
class CastController(
    private val availability: CastAvailability,
) {

    private var castContext: CastContext? = null
    val castStateHolder: StateFlow<CastState>
    internal val castState = MutableStateFlow(CastState())

    internal var castSession: RemoteMediaClient? = null

    var playerViewModel: ViewModelHolder? = null

    internal val currentCastSession: CastSession?
        get() = runCatching { castContext?.sessionManager?.currentCastSession }.getOrNull()

    init {
        castStateHolder = castState.asStateFlow()
    }

    private val discoveryCallback = DiscoveryCallback(this)
    private val castCallback = CastCallbackAdapter(this)

    private val sessionManagerListener = y_2(this, 3)

    suspend fun initialize(): Boolean {
        // Returns early once a context is kept, so repeated calls register the listener only once.
        if (castContext != null) {
                return true
            }
            val init = availability.castContextOrNull()
        if (init == null) {
                return false
        }

            try {
                init.sessionManager.addSessionManagerListener(castCallback, CastSession::class.java)

                // Only keep the context once the listener is registered.
                castContext = init
                
                castState.update { it.copy(isAvailable = true) }
                return true
            } catch (e: Exception) {
                Timber.w(e, "Cast session listener registration failed")
                return false
            }
    }

    fun onSessionStarted(session: CastSession) {
        // A missing device or an error while reading it leaves deviceName null.
        val deviceName = runCatching { session.castDevice?.friendlyName }.getOrNull()
        castState.update { it.copy(isConnected = true, deviceName = deviceName) }
        session.remoteMediaClient?.let { setCastSession(it) }

        val viewModel = playerViewModel?.viewModel
        if (viewModel != null) {
            if (viewModel.uiState.value.isCastable) {
                viewModel.startCasting(deviceName)
            }
        }
    }

     fun stopCasting() {
        // Passing true asks the Cast framework to stop the receiver app as well as end the
        // session. Errors are swallowed, and nothing happens before initialize has kept a context.
        runCatching { castContext?.sessionManager?.endCurrentSession(true) }
    }

    /**
     * Detaches the callback and the progress listener from the current remote media client.
     */
    fun clearCastSession() {
        castSession?.let { session ->
            runCatching {
                session.unregisterCallback(sessionManagerListener)
                session.removeProgressListener(discoveryCallback)
            }
        }
        castSession = null
    }

    fun setCastSession(session: RemoteMediaClient) {
        // Setting the same client again is a no-op, which avoids registering the callback and
        // listener twice.
        if (castSession == session) {
            return
        }

        clearCastSession()
        session.registerCallback(sessionManagerListener)
        // Progress updates are requested every 1000 ms.
        session.addProgressListener(discoveryCallback, 1000L)

        castSession = session
    }

}
