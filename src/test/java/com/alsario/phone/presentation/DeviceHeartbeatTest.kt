/*
 * The device heartbeat: with the app in the foreground, MainViewModel reports this device
 * to the server (POST devices/heartbeat), which the account's device list shows as its last use.
 */
package com.alsario.phone.presentation

import androidx.startup.InitializationProvider
import app.domain.repository.AuthRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceHeartbeatTest {
    private val app = StandInBackend.startApp()

    init {
        // Android creates the manifest's content providers at process start; Robolectric does not,
        // so the androidx.startup provider (which starts ProcessLifecycleOwner) is set up here.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.alsario.phone.androidx-startup")
    }

    @Test
    fun `the app in the foreground reports this device to the server`() {
        val auth = StandInBackend.signIn(app).authRepositoryProvider.get() as AuthRepository
        fun lastUsed() = (runBlocking { auth.getDeviceStatus() } as Result.Success).data.devices.single { it.isCurrentDevice }.lastUsed
        val registered = lastUsed()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { lastUsed() != registered }
    }
}
