package session

/**
 * Connection-limit details: the active/allowed counts, whether a holder may be stopped, and the holders
 * currently using a slot.
 */
data class ConnectionLimitInfo(
    val active: Int?,
    val allowed: Int?,
    val canStop: Boolean,
    val holders: List<ConnectionHolder>,
)
