/*
 * Test helper for the detail, series and favourites jobs: signs the demo account in on the
 * stand-in, launches MainActivity on a tall screen's worth of content and passes the profile gate
 * (Demo) and the first-run setup wizard, so the signed-in home screen shows.
 */
package com.alsario.phone.presentation.screens.detail

import android.app.Activity
import com.alsario.phone.AlsaRioApplication
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.robolectric.Robolectric

object DetailTestSupport {
    /** The running app on its home screen, signed in as demo with the Demo profile. */
    fun home(app: AlsaRioApplication): Activity {
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        return activity
    }

    /** Waits until [title] shows, and opens it. */
    fun open(activity: Activity, title: String) {
        AppScreen.waitFor(activity) { title in it }
        AppScreen.click(activity, title)
    }
}
