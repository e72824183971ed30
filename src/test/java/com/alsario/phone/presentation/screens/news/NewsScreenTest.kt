/*
 * News. Signed in, the news screen (with its view model over the app's DI-built
 * CMS and parity repositories) lists the news in the chosen language (here the device's English,
 * without the German item), each unread one marked "New"; opening one marks it read on the backend
 * (POST user/news/{id}/read) and lowers the unread count (GET user/news/unread-count).
 */
package com.alsario.phone.presentation.screens.news

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.domain.repository.CmsRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.repository.ParityRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `news in the chosen language, marked read when opened`() {
        val component = StandInBackend.signIn(app, "newphone", "newphone1234")
        val parity = component.parityRepositoryProvider.get() as ParityRepository
        val viewModel = NewsViewModel(component.cmsRepositoryProvider.get() as CmsRepository, parity, app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NewsScreen(onNavigateBack = {}, viewModel = viewModel) }
        AppScreen.waitFor(activity) { "News" in it }
        AppScreen.screenshot(activity, "news")
        val texts = AppScreen.waitFor(activity) { listOf("Welcome to AlsaRio", "New: personal channel lists", "Code Nine has arrived").all(it::contains) }
        assertFalse(texts.toString(), "Neu: eigene Senderlisten" in texts)
        assertEquals(3, texts.count { it == "New" })
        AppScreen.waitFor(activity) { parity.newsUnreadCountFlow.value == 3 }

        AppScreen.click(activity, "Code Nine has arrived")
        AppScreen.waitFor(activity) { it.count { text -> text == "New" } == 2 && parity.newsUnreadCountFlow.value == 2 }
        runBlocking { parity.refreshNewsUnreadCount() }
        assertEquals(2, parity.newsUnreadCountFlow.value)
    }
}
