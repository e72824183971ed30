/*
 * Kids mode's content through KidsViewModel as the app's DI builds it, against
 * the stand-in (GET delivery/kids, GET delivery/kids/{group}): the groups load with their preview
 * items, and opening a group pages its items in.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.lifecycle.ViewModelProvider
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import com.alsario.phone.AppScreen.pumpUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KidsModeTest {
    /**
     * Created with each test instance, before the test body signs in.
     */
    private val app = StandInBackend.startApp()

    @Test
    fun `the kids groups load and a group opens with its items`() {
        // Signs in to an existing account before the activity starts, so the app starts signed in.
        StandInBackend.signIn(app, register = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The view model is scoped to the activity through its ViewModelProvider.
        val vm = ViewModelProvider(activity)[KidsViewModel::class.java]

        vm.load()
        // load() finishes in the background; pumpUntil runs the main loop until loaded is true.
        pumpUntil { vm.uiState.value.loaded }
        val state = vm.uiState.value
        // Both conditions share one assert, so a failure prints the whole state.
        assertTrue(state.toString(), !state.unavailable && "animation" in state.groups.map { it.id })
        val preview = state.groups.first { it.id == "animation" }.items
        assertTrue(preview.isNotEmpty())

        vm.openGroup("animation")
        pumpUntil { vm.uiState.value.groupItems.isNotEmpty() && !vm.uiState.value.groupLoading }
        assertEquals("animation", vm.uiState.value.openGroup)
        // Opening a group must start with the preview items in the same order. For example,
        // preview ids [a, b] require groupItems to begin with [a, b]; further paged items may
        // follow.
        assertEquals(preview.map { it.id }, vm.uiState.value.groupItems.map { it.id }.take(preview.size))
    }
}
