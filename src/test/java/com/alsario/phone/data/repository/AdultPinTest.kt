/*
 * The adult PIN through the use cases the app's screens call (set in the setup
 * wizard and settings, verify before adult content), over ProfileRepositoryImpl as the app's DI
 * builds it, against the stand-in: a wrong PIN leaves adult content locked, the right one unlocks
 * it for the session, and clearing the PIN locks the session again and drops the profile's flag.
 */
package com.alsario.phone.data.repository

import app.di.SingletonComponentImpl
import app.domain.repository.ProfileRepository
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.usecase.profile.ClearAdultPinUseCase
import com.alsario.phone.domain.usecase.profile.SetAdultPinUseCase
import com.alsario.phone.domain.usecase.profile.VerifyAdultPinUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import session.AdultUnlockSession

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdultPinTest {
    private val app = StandInBackend.startApp()
    private val component = app.generatedComponent() as SingletonComponentImpl

    @Test
    fun `the adult PIN is set, a wrong one keeps adult content locked, the right one unlocks it, clearing locks again`() = runBlocking {
        val profiles = component.profileRepositoryProvider.get() as ProfileRepository
        val session = component.adultUnlockSessionProvider.get() as AdultUnlockSession
        StandInBackend.signIn(app, register = false)
        assertTrue(profiles.refreshProfiles() is Result.Success)

        assertTrue(SetAdultPinUseCase(profiles)(1, "4321", null) is Result.Success)
        assertTrue(profiles.profiles.first().first { it.id == 1 }.adultPinEnabled)

        val wrong = VerifyAdultPinUseCase(profiles)(1, "0000")
        assertFalse((wrong as Result.Success).data.unlocked)
        assertFalse(session.unlocked.value)
        val right = VerifyAdultPinUseCase(profiles)(1, "4321")
        assertTrue((right as Result.Success).data.unlocked)
        assertTrue(session.unlocked.value)

        assertTrue(ClearAdultPinUseCase(profiles)(1, "4321") is Result.Success)
        assertFalse(session.unlocked.value)
        assertFalse(profiles.profiles.first().first { it.id == 1 }.adultPinEnabled)
    }
}
