package session

import app.util.SessionResult

/** Result of a session call: session revoked. */
data class Revoked(val info: RevokeInfo) : SessionResult()
