/*
 * Test support for the live TV area: signs in to the demo account, starts MainActivity, passes the
 * profile gate and the first-run setup wizard and opens the Live TV tab.
 */
package com.alsario.phone.presentation.screens.livetv

import android.app.Activity
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.robolectric.Robolectric

object LiveTvTestSupport {
    /** MainActivity signed in as demo (profile Demo), on the Live TV tab once it lists its channels. */
    fun openLiveTv(): Activity {
        StandInBackend.signIn(StandInBackend.startApp())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.tab(activity, "Live TV")
        AppScreen.waitFor(activity) { "Search" in it }
        return activity
    }
}
