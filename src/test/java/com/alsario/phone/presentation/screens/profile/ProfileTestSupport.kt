/*
 * Test helper for the profile jobs: signs the demo account in on the stand-in (no device
 * registration, so the account's two device slots stay free), launches MainActivity and hands out
 * the ProfileViewModel its DI builds, and waits on the view model's callbacks while the main
 * looper runs.
 */
package com.alsario.phone.presentation.screens.profile

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.alsario.phone.AlsaRioApplication
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object ProfileTestSupport {
    /** Signs in as demo and returns the ProfileViewModel once it holds the account's profiles. */
    fun signedInProfileViewModel(app: AlsaRioApplication): ProfileViewModel {
        StandInBackend.signIn(app, register = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ProfileViewModel::class.java]
        pumpUntil { viewModel.uiState.value.profiles.size >= 2 }
        return viewModel
    }

    /** Runs [call] with a callback and returns what the callback reports. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: Any? = Unset
        call { result = it }
        pumpUntil { result !== Unset }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Runs the main looper until [done] holds, or fails after 30 s. */
    fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private object Unset
}
