package session

/** Details of a revoked session: the [reason], an optional cooldown and an optional [until] timestamp. */
data class RevokeInfo(
    val reason: String?,
    val retryAfterSeconds: Long?,
    val until: String?,
)
