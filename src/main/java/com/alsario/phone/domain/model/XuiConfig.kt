/*
 * Holds optional server address, login credentials and playlist location, so incomplete settings
 * can be stored and checked before use.
 */
package com.alsario.phone.domain.model

data class XuiConfig(
    val baseUrl: String?,
    val username: String?,
    val password: String?,
    val playlistUrl: String?,
    val output: String? = null
) {
    /**
     * True when the base URL, username and password are all present and not blank.
     */
    fun isUsable(): Boolean =
        !baseUrl.isNullOrBlank() && !username.isNullOrBlank() && !password.isNullOrBlank()
}
