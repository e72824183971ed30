/*
 * A plain value holding a threat's code, title and message.
 */
package app.security

data class AppSecurityThreat(
    val code: String,
    val title: String,
    val message: String
)
