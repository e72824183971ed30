/*
 * Holds the device and build fields that writeReport copies into every crash report's JSON.
 */
package app.crash

/**
 * Per-process fields stamped onto every report.
 */
data class CrashAppInfo(
    val appType: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
    val osVersion: String,
    val deviceModel: String,
    val installationId: String,
    val platform: String,
) {
    /**
     * Fixes app type, version and platform, so callers pass only the four device-specific values.
     */
    constructor(
        packageName: String,
        osVersion: String,
        deviceModel: String,
        installationId: String,
    ) : this("phone", packageName, "2.7.17", 2717L, osVersion, deviceModel, installationId, "android")
}
