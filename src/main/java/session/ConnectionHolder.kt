package session

/** One connection holder reported by the backend (lease id, when known). */
data class ConnectionHolder(
    val leaseId: Long?,
    val label: String,
    val platform: String?,
    val country: String?,
    val since: String?,
)
