/*
 * Holds one device's identity, type, last-active text and its current-device and streaming flags
 * as an immutable value.
 */
package com.alsario.phone.presentation.screens.settings

data class DeviceInfo2(
    val id: String,
    val deviceId: String,
    val name: String,
    val type: String,
    val lastActive: String,
    val isCurrentDevice: Boolean,
    val isStreaming: Boolean
) {
    /**
     * The output is labelled DeviceInfo rather than the class name, replacing the data class
     * default string.
     */
    override fun toString(): String =
        "DeviceInfo(id=$id, deviceId=$deviceId, name=$name, type=$type, lastActive=$lastActive, " +
            "isCurrentDevice=$isCurrentDevice, isStreaming=$isStreaming)"
}
