package session

/** Account/lease-suspension details: the [code] and optional [until] timestamp. */
data class SuspensionInfo(
    val code: String,
    val until: String?,
)
