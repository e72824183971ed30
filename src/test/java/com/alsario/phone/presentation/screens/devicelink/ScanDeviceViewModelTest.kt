/*
 * Linking a TV from the phone, through the app's ScanDeviceViewModel with the repository
 * the app's DI gives it, against the backend stand-in: the TV shows a link code and PIN (as its QR
 * code carries them), the signed-in phone scans it and confirms, and the TV's next status poll
 * finds itself linked. The camera is a device, so the scan enters at the analyzer's callback.
 */
package com.alsario.phone.presentation.screens.devicelink

import android.os.Looper
import app.di.SingletonComponentImpl
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.repository.TvLinkRepositoryImpl
import data.remote.api.ApiService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScanDeviceViewModelTest {
    private val app = StandInBackend.startApp()
    private val component = app.generatedComponent() as SingletonComponentImpl

    @Test
    fun `scanning a TV's code and confirming links the TV to the account`() {
        // The TV asks for a code and PIN to show.
        val tv = StandInBackend.ok("POST", "device-links/request", null, """{"internal_device_id":"tv-setup-7","device_name":"Bedroom TV","device_type":"tv","app_variant":"tv"}""")
        val code = tv.get("link_code").asString
        val pin = tv.get("pin").asString

        StandInBackend.signIn(app, "tvowner", "tvowner1234", "Owner phone", register = false)
        val viewModel = ScanDeviceViewModel(app, TvLinkRepositoryImpl(component.apiServiceProvider.get() as ApiService))
        viewModel.onQrCodeScanned("alsario://link?code=$code&pin=$pin")
        viewModel.confirmLink()
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value.linkedDevice == null && viewModel.uiState.value.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val state = viewModel.uiState.value
        assertEquals(state.toString(), "Bedroom TV", state.linkedDevice?.deviceName)

        val status = StandInBackend.ok("GET", "device-links/status/${tv.get("request_token").asString}", null, null)
        assertEquals("linked", status.get("status").asString)
    }
}
