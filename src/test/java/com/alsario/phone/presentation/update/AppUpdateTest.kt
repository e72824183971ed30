/*
 * App update. The stand-in publishes release 2.7.18; at start the app's version
 * check (GET app/version) offers it in the update dialog. "Update now" downloads the APK with
 * progress and checks its size and SHA-256, and the dialog offers "Install"; without the install
 * permission the app waits for it, and once allowed, the return to the app hands the file to the
 * system installer through the FileProvider intent.
 */
package com.alsario.phone.presentation.update

import android.content.Intent
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateTest {
    private val apk = ByteArray(600_000) { (it * 31 % 251).toByte() }
    private val app = StandInBackend.server.publishRelease("2.7.18", 2718, apk).let { StandInBackend.startApp() }

    @Test
    fun `a newer release is offered, downloaded, verified and handed to the installer`() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        AppScreen.waitFor(activity) { "Update available" in it && "Version 2.7.18 is available." in it }
        AppScreen.click(activity, "Update now")

        // Downloaded and verified; installing from this app is not allowed yet.
        AppScreen.waitFor(activity) { "Install" in it }
        AppScreen.click(activity, "Install")
        AppScreen.waitFor(activity) { activity.updateManager.state.value.awaitingPermission }
        val state = activity.updateManager.state.value
        assertEquals(1f, state.progress)
        assertTrue("progress published while downloading", state.downloadedBytes >= 256 * 1024L)
        assertArrayEquals(apk, File(app.filesDir, "updates/alsario-2.7.18.apk").readBytes())

        // The user allows it in the settings and comes back: the installer opens with the APK.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        controller.pause().resume()
        var started: Intent? = null
        AppScreen.waitFor(activity) { started = shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("application/vnd.android.package-archive", started!!.type)
        assertEquals("com.selvemex.phone.fileprovider", started!!.data!!.authority)
    }
}
