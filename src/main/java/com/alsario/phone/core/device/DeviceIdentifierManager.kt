/*
 * Gives this install its device identifiers. The device id, setup id and install id are random
 * UUIDs generated on first use and kept in a private SharedPreferences file, so they stay the same
 * across launches until the app's data is cleared. The hardware fingerprint is a SHA-256 hash of the
 * Build fields that describe the device model. The same preferences file also holds values the
 * callers keep beside these ids (CodeLoginViewModel writes "link_pin" there).
 */
package com.alsario.phone.core.device

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

class DeviceIdentifierManager(context: Context) {
    /** Application context, so a manager kept as a singleton holds no Activity. */
    private val appContext: Context = context.applicationContext ?: context

    /** Private preferences file that keeps the generated ids. */
    private val prefs: SharedPreferences by lazy {
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** The preferences file behind the ids, for callers that keep their own values beside them. */
    fun getPreferences(): SharedPreferences = prefs

    /** Stable id of this device, sent to the backend on login, OIDC exchange and device linking. */
    fun getDeviceId(): String = getOrCreate(KEY_DEVICE_ID)

    /** Same value as [getDeviceId]. */
    fun deviceId(): String = getDeviceId()

    /** Stable id of this app setup, sent as the internal device id when linking or removing. */
    fun getSetupId(): String = getOrCreate(KEY_SETUP_ID)

    /** Stable id of this install, sent in the device registration. */
    fun getInstallId(): String = getOrCreate(KEY_INSTALL_ID)

    /** Lower-case hex SHA-256 of the Build fields that describe this device model. */
    fun getHardwareFingerprint(): String {
        val source = listOf(
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.DEVICE,
            Build.PRODUCT,
            Build.HARDWARE,
            Build.BOARD,
        ).joinToString("|") { it.orEmpty() }
        val digest = MessageDigest.getInstance("SHA-256").digest(source.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    /** Returns the id saved under [key], generating and saving a new UUID the first time. */
    @Synchronized
    private fun getOrCreate(key: String): String {
        prefs.getString(key, null)?.takeIf { it.isNotBlank() }?.let { return it }
        val created = UUID.randomUUID().toString()
        prefs.edit().putString(key, created).apply()
        return created
    }

    private companion object {
        /** Name of the preferences file. */
        const val PREFS_NAME = "device_identifiers"

        /** Key of the device id. */
        const val KEY_DEVICE_ID = "device_id"

        /** Key of the setup id. */
        const val KEY_SETUP_ID = "setup_id"

        /** Key of the install id. */
        const val KEY_INSTALL_ID = "install_id"
    }
}
