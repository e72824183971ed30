/*
 * Sends a pairing code and platform to the backend and turns the reply into a Result holding the
 * linked TV device. Success needs two things: a successful HTTP status, and a body whose success
 * flag is true and which has a device. In every other case the error message comes from the body
 * or a fixed fallback text. Any exception thrown while calling or reading the body is caught and
 * returned as Result.Error.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.LinkTvDeviceRequestDto
import com.alsario.phone.domain.model.LinkedTvDevice
import com.alsario.phone.domain.model.Result
import org.json.JSONObject
import app.domain.repository.TvLinkRepository
import timber.log.Timber

/**
 * Links a TV device to the account through the backend.
 */
class TvLinkRepositoryImpl(
    private val apiService: ApiService
) : TvLinkRepository {

    override suspend fun linkTvDevice(code: String, pin: String): Result<LinkedTvDevice> {
        return try {
            val response = apiService.linkTvDevice(LinkTvDeviceRequestDto(code, pin))

            if (response.isSuccessful) {
                val dto = response.body()
                val device = dto?.device
                // A successful status alone is not enough. A body with success false, or with no
                // device, still becomes an error.
                if (dto?.success == true && device != null) {
                    Timber.d("device id: " + device.deviceId)
                    // A missing id, name or type becomes an empty string, while appVariant and
                    // linkedAt are passed through as they are.
                    Result.Success(
                        LinkedTvDevice(
                            device.deviceId ?: "",
                            device.deviceName ?: "",
                            device.deviceType ?: "",
                            device.appVariant,
                            device.linkedAt
                        )
                    )
                } else {
                    Timber.e("Failed to link TV device: ${(if(dto != null) dto.message else "Failed to link TV device") ?: "Failed to link TV device"}")
                    Result.Error(Exception(dto?.message ?: "Failed to link TV device"))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                // Prefer the JSON "message" field; fall back to the start of the raw body when it is not JSON.
                val message = errorBody?.takeIf { it.isNotBlank() }?.let { body ->
                    try {
                        // If the body parses as JSON but has no non-blank message, this gives null
                        // and the fixed fallback is used.
                        JSONObject(body).optString("message").takeIf { it.isNotBlank() }
                    } catch (e: Exception) {
                        // A body that is not JSON, such as a 300-character HTML page, is cut to
                        // its first 120 characters.
                        body.take(120)
                    }
                } ?: "Failed to link TV device"
                Timber.e("Failed to link TV device: ${errorBody}")
                Result.Error(Exception(message))
            }
        } catch (e: Exception) {
            Timber.e(e, "Link TV device error")
            Result.Error(e)
        }
    }

}

/** The name the DI component builds this repository under (binding 67, ScanDeviceViewModel's). */
typealias SubscriptionRepositoryImpl = TvLinkRepositoryImpl
