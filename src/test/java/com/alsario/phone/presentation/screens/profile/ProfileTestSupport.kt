/*
 * Test helper for the profile jobs: signs the demo account in on the stand-in (no device
 * registration, so the account's two device slots stay free), launches MainActivity and hands out
 * the ProfileViewModel its DI builds, and waits on the view model's callbacks while the main
 * looper runs.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.lifecycle.ViewModelProvider
import com.alsario.phone.AlsaRioApplication
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.robolectric.Robolectric

object ProfileTestSupport {
    /** Signs in as demo and returns the ProfileViewModel once it holds the account's profiles. */
    fun signedInProfileViewModel(app: AlsaRioApplication): ProfileViewModel {
        StandInBackend.signIn(app, register = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ProfileViewModel::class.java]
        AppScreen.pumpUntil { viewModel.uiState.value.profiles.size >= 2 }
        return viewModel
    }

    /** Runs [call] with a callback and returns what the callback reports. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: Any? = Unset
        call { result = it }
        AppScreen.pumpUntil { result !== Unset }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }


    private object Unset
}
