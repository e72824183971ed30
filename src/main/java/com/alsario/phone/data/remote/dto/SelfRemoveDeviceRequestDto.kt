/*
 * Body by which a device removes itself: its internal device id (the setup id), device id,
 * hardware fingerprint and the setup id of the requester. Gson writes it with snake_case keys.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SelfRemoveDeviceRequestDto(
    @SerializedName("internal_device_id") val internalDeviceId: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("hardware_fingerprint") val hardwareFingerprint: String,
    @SerializedName("requester_setup_id") val requesterSetupId: String,
)
