/*
 * Holds one on/off switch per security check; every check blocks by default except unofficial
 * installation.
 */
package com.alsario.phone.domain.model

data class AppSecurityPolicy(
    val blockRoot: Boolean = true,
    val blockHooking: Boolean = true,
    val blockTamper: Boolean = true,
    val blockDebugger: Boolean = true,
    val blockUnofficialInstallation: Boolean = false,
)
