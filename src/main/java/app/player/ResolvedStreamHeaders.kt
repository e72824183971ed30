/*
 * Groups the headers, user agent and auth hosts resolved for one stream.
 */
package app.player

data class ResolvedStreamHeaders(
    val headers: LinkedHashMap<String, String>,
    val userAgent: String,
    val authHosts: Set<String>,
)
