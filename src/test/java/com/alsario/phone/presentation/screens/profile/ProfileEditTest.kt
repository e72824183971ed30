/*
 * Create, edit and delete a profile through ProfileViewModel as the app's DI
 * builds it, against the stand-in (PUT user/profiles, DELETE user/profiles/{id}): a new profile
 * takes the first free slot, an edit renames it, the slots end at four, the primary profile stays.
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
class ProfileEditTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a profile is created in a free slot, renamed and deleted, up to four slots, the primary kept`() {
        val vm = ProfileTestSupport.signedInProfileViewModel(app)
        fun names() = vm.uiState.value.profiles.associate { it.id to it.name }

        val created = await<Boolean> { done -> vm.saveProfile(null, "Guest", "#E53935", false, false) { ok, _ -> done(ok) } }
        assertTrue(created)
        pumpUntil { names()[3] == "Guest" }

        assertTrue(await<Boolean> { done -> vm.saveProfile(3, "Visitor", "#E53935", false, false) { ok, _ -> done(ok) } })
        pumpUntil { names()[3] == "Visitor" }

        assertTrue(await<Boolean> { done -> vm.saveProfile(null, "Fourth", "#8E24AA", false, false) { ok, _ -> done(ok) } })
        pumpUntil { names().size == 4 }
        // All four slots are taken: a fifth is refused.
        assertFalse(await<Boolean> { done -> vm.saveProfile(null, "Fifth", "#8E24AA", false, false) { ok, _ -> done(ok) } })

        assertTrue(await<Boolean> { done -> vm.deleteProfile(3) { ok, _ -> done(ok) } })
        assertTrue(await<Boolean> { done -> vm.deleteProfile(4) { ok, _ -> done(ok) } })
        pumpUntil { names().keys == setOf(1, 2) }
        assertFalse(await<Boolean> { done -> vm.deleteProfile(1) { ok, _ -> done(ok) } })

        // The server's roster agrees.
        vm.loadProfileData()
        pumpUntil { !vm.uiState.value.isLoading }
        assertEquals(mapOf(1 to "Demo", 2 to "Kids"), names())
    }
}
