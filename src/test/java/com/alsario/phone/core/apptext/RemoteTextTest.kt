/*
 * Remote app texts in the running app: on a German device the app loads GET public/app-texts/de
 * from the backend stand-in, and its texts replace the bundled strings on screen through
 * LocalStringOverrides (the bottom bar's live TV label).
 */
package com.alsario.phone.core.apptext

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "de")
class RemoteTextTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the server's texts for the app language replace the bundled strings`() {
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = AppScreen.enterHome(activity, home = "Live-TV")
        assertFalse(texts.toString(), "Live TV" in texts)
    }
}
