package session

import app.util.SessionResult

/** Result of a playback report: playback is no longer authenticated. */
data class AuthLost(val code: String?) : SessionResult()
