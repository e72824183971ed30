/*
 * Asks the server whether a newer app build exists, as a cold flow that emits Checking first and
 * then Available with the response body on a successful call, or None otherwise. The flow runs on
 * Dispatchers.IO and makes one request per collection. The OkHttpClient the constructor takes is
 * not used.
 */
package com.alsario.phone.data.repository

import android.os.Build
import app.domain.repository.AppRepository
import data.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import state.AppUpdateState

class AppRepositoryImpl(
    private val api: ApiService,
    okHttpClient: OkHttpClient,
) : AppRepository {
    override fun checkForUpdate(): Flow<AppUpdateState> = flow {
        emit(AppUpdateState.Checking())
        try {
            // Sends the device ABIs joined with commas, for example "arm64-v8a,armeabi-v7a".
            val abis = Build.SUPPORTED_ABIS.joinToString(",")
            val response = api.checkAppVersion("phone", 2717, abis)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                emit(AppUpdateState.Available(body))
            } else {
                emit(AppUpdateState.None())
            }
        } catch (e: Exception) {
            // Any exception ends in None, just like an unsuccessful or empty response.
            emit(AppUpdateState.None())
        }
    }.flowOn(Dispatchers.IO)
}

/** The name the DI component builds this repository under (binding 63, the update check's). */
typealias AssetRepositoryImpl = AppRepositoryImpl
