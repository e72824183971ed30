package session

import app.util.SessionResult

/** Result of a session call: account or lease suspended. */
data class Suspended(val info: SuspensionInfo) : SessionResult()
