/*
 * Wraps the version endpoint in a cold flow on Dispatchers.IO, which makes one request per
 * collection.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import app.domain.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient

class AppRepositoryImpl(
    private val api: ApiService,
    okHttpClient: OkHttpClient,
) : AppRepository {

    override fun checkForUpdate() = flow {
        // Emits null when there is no body. Exceptions go to the collector.
        emit(api.getVersion().body())
    }.flowOn(Dispatchers.IO)
}
