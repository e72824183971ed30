/*
 * Shared steps of the library tests: signs in to the demo account, starts MainActivity, passes
 * the profile gate (Demo) and the first-run setup wizard.
 */
package com.alsario.phone.presentation.screens.library

import android.app.Activity
import com.alsario.phone.AppScreen
import com.alsario.phone.presentation.MainActivity
import org.robolectric.Robolectric

object LibraryTestSupport {
    /** MainActivity, signed in, past the profile gate and the setup wizard, on the home screen. */
    fun startSignedIn(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        return activity
    }
}
