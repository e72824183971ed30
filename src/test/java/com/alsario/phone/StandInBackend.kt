/*
 * Test helper: starts the backend stand-in (stubs/backend) in-process on a free loopback port, once
 * per test JVM, and stores 127.0.0.1 and its port as the app's own backend setting (BackendHandler's
 * backend_config DataStore: backend_ip, backend_port) before the app starts, so that the app's
 * StartupConfig applies it ahead of the first API call. Tests that use it load the application
 * lazily (@LazyApplication(ON)), after the setting is stored; the host's keystore stand-in
 * (stubs/host) is installed first, as the app keeps its tokens in encrypted storage.
 */
package com.alsario.phone

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentBuilderImpl
import app.di.ViewModelComponentImpl
import app.domain.repository.AuthRepository
import com.alsario.phone.core.device.DeviceIdentifierManager
import com.alsario.phone.domain.model.DeviceRegistration
import com.alsario.phone.domain.model.Result
import androidx.datastore.preferences.core.preferencesOf
import com.alsario.phone.core.network.BackendHandler
import kotlin.coroutines.ContinuationInterceptor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.sink
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import standin.AndroidKeyStoreStandIn
import standin.BackendStandIn

object StandInBackend {
    /** The running stand-in, seeded from stubs/backend/seed.json. */
    val server: BackendStandIn by lazy { BackendStandIn.start(0, BackendStandIn.defaultSeed()) }

    /**
     * Writes the setting into the app's data directory as its DataStore keeps it; call before the
     * application is first reached. Returns the application, started with the setting in place.
     */
    fun startApp(): AlsaRioApplication {
        // Robolectric clears the main looper between tests but not Compose's static main dispatcher,
        // which would wait forever for a dispatch it had posted in the previous test: let it post again.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(dispatcher, it, false) }
        AndroidKeyStoreStandIn.install()
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.alsario.phone-dataDir")
        val file = dataDir.resolve("files/datastore/backend_config.preferences_pb").toFile()
        file.parentFile.mkdirs()
        val setting = preferencesOf(
            BackendHandler.ipKey to "127.0.0.1",
            BackendHandler.portKey to server.port().toString()
        )
        runBlocking { file.sink().buffer().use { PreferencesSerializer.writeTo(setting, it) } }
        val app = RuntimeEnvironment.getApplication() as AlsaRioApplication
        check(app.filesDir.absoluteFile == file.parentFile.parentFile.absoluteFile) { "app data lies in ${app.filesDir}" }
        return app
    }

    /**
     * Signs [user] in through the app's own AuthRepository, as the login screen does, and registers
     * this device when [register] holds; returns the app's component.
     */
    fun signIn(app: AlsaRioApplication, user: String = "demo", password: String = "demo1234", deviceName: String = "Test phone", register: Boolean = true): SingletonComponentImpl {
        val component = app.generatedComponent() as SingletonComponentImpl
        val auth = component.authRepositoryProvider.get() as AuthRepository
        val deviceId = (component.deviceIdentifierManagerProvider.get() as DeviceIdentifierManager).getDeviceId()
        runBlocking {
            assertTrue(auth.login(user, password, deviceName) is Result.Success)
            if (register) assertTrue(auth.registerDevice(DeviceRegistration(deviceName, deviceId = deviceId, appVersion = "2.7.17", osVersion = "Android 15")) is Result.Success)
        }
        return component
    }

    /** A [T] as Hilt builds it for a screen, through the app's view-model component, with [savedState] (route arguments). */
    inline fun <reified T : ViewModel> viewModel(component: SingletonComponentImpl, savedState: Map<String, Any?> = emptyMap()): T {
        val vmComponent = ViewModelComponentBuilderImpl(component, ActivityRetainedComponentImpl(component))
            .savedStateHandle(SavedStateHandle(savedState))
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build() as ViewModelComponentImpl
        return (vmComponent.hiltViewModelMap[T::class.java] as javax.inject.Provider<*>).get() as T
    }

    /** Calls the stand-in's API as another client (a second phone, a TV) would: the status and the JSON body. */
    fun http(method: String, path: String, bearer: String? = null, body: String? = null): Pair<Int, JsonObject> {
        val connection = URL("http://127.0.0.1:${server.port()}/api/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        bearer?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream).reader().readText()
        return code to JsonParser.parseString(text).asJsonObject
    }

    /** [http] for a call that must succeed: the JSON body of its 200 answer. */
    fun ok(method: String, path: String, bearer: String? = null, body: String? = null): JsonObject {
        val (code, json) = http(method, path, bearer, body)
        check(code == 200) { "$path: $code $json" }
        return json
    }
}
