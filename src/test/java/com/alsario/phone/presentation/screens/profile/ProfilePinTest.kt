/*
 * A profile PIN through ProfileViewModel as the app's DI builds it, against the
 * stand-in (PUT/DELETE user/profiles/{id}/pin, POST .../pin/verify): once set, selecting the
 * profile asks for the PIN, a wrong PIN does not unlock it, the right one does and the switch
 * goes through; a change needs the current PIN, and a cleared PIN no longer locks.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.profile.ProfileTestSupport.await
import com.alsario.phone.AppScreen.pumpUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePinTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a PIN locks a profile, a wrong PIN does not unlock it, the right one does, and it can be changed and cleared`() {
        val vm = ProfileTestSupport.signedInProfileViewModel(app)

        assertTrue(await<Boolean> { done -> vm.setProfilePin(2, "1234", null) { ok, _ -> done(ok) } })
        pumpUntil { vm.uiState.value.profiles.first { it.id == 2 }.pinEnabled }
        // Selecting the locked profile asks for its PIN instead of switching.
        assertEquals(2, await<Int> { done -> vm.selectProfile(2, onRequiresPin = done) })

        assertFalse(await<Boolean> { done -> vm.verifyProfilePin(2, "9999") { ok, _ -> done(ok) } })
        assertFalse(2 in vm.uiState.value.unlockedProfileIds)
        assertTrue(await<Boolean> { done -> vm.verifyProfilePin(2, "1234") { ok, _ -> done(ok) } })
        assertTrue(await<Boolean> { done -> vm.selectProfile(2, onResult = done) })

        // A change needs the current PIN.
        assertFalse(await<Boolean> { done -> vm.setProfilePin(2, "5678", "0000") { ok, _ -> done(ok) } })
        assertTrue(await<Boolean> { done -> vm.setProfilePin(2, "5678", "1234") { ok, _ -> done(ok) } })
        assertTrue(await<Boolean> { done -> vm.clearProfilePin(2, "5678") { ok, _ -> done(ok) } })
        pumpUntil { !vm.uiState.value.profiles.first { it.id == 2 }.pinEnabled }
        assertTrue(await<Boolean> { done -> vm.selectProfile(1, onResult = done) })
    }
}
