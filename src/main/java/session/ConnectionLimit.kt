package session

import app.util.SessionResult

/** Result of a playback report: connection limit reached. */
data class ConnectionLimit(val info: ConnectionLimitInfo) : SessionResult()
