/*
 * User channel lists against the backend stand-in: the app's ChannelListsViewModel, built from the
 * DI's own repositories, creates a list, adds two channels, moves one up and renames the list; the
 * running app then offers the list as a chip on live TV (its channels in the list's order).
 */
package com.alsario.phone.presentation.screens.channellists

import android.os.Looper
import app.domain.repository.StremioApi
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.presentation.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelListsTest {
    private val app = StandInBackend.startApp()

    /** Runs the main looper (viewModelScope) until the view model is idle and [done] holds. */
    private fun ChannelListsViewModel.settle(done: (ChannelListsUiState) -> Boolean = { true }): ChannelListsUiState {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = uiState.value
            if (!state.isBusy && !state.isLoading && done(state)) return state
            check(System.currentTimeMillis() < end) { "view model stuck at $state" }
            Thread.sleep(50)
        }
    }

    @Test
    fun `a list made and ordered in the editor filters live tv`() {
        val component = StandInBackend.signIn(app)
        val vm = ChannelListsViewModel(app, component.parityRepositoryProvider.get() as ParityRepository, component.stremioApiProvider.get() as StremioApi)
        assertTrue(vm.settle().enabled)
        vm.createList("Morning")
        val created = vm.settle { it.lists.isNotEmpty() }.lists.single()
        vm.openList(created.id)
        vm.settle { it.openList != null }
        vm.addChannel(301)
        vm.settle { it.openList!!.channels.size == 1 }
        vm.addChannel(302)
        vm.settle { it.openList!!.channels.size == 2 }
        vm.moveChannel(302, -1)
        assertEquals(listOf(302L, 301L), vm.settle().openList!!.channels.map { it.mediaContentId })
        vm.renameList(created.id, "My news")
        assertEquals("My news", vm.settle { it.lists.single().name == "My news" }.lists.single().name)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.tab(activity, "Live TV")
        AppScreen.waitFor(activity) { "My news" in it && "Alsa News 24" in it }
        AppScreen.click(activity, "My news")
        // The list's own order: the sports channel moved ahead of the news channel.
        AppScreen.waitFor(activity) { "Rio Sport" in it && it.indexOf("Rio Sport") < it.indexOf("Alsa News 24") }
    }
}
