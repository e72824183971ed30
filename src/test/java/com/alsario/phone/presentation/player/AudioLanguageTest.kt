/*
 * The audio language chosen in settings (saved by UserPreferencesManager.saveLanguage, as
 * SettingsViewModel.setLanguage does) is the one the player asks its track selector for; "system"
 * falls back to the app's locale language.
 */
package com.alsario.phone.presentation.player

import app.di.SingletonComponentImpl
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AudioLanguageTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the player prefers the audio language saved in settings`() {
        val component = app.generatedComponent() as SingletonComponentImpl
        val preferences = component.userPreferencesManagerProvider.get() as UserPreferencesManager
        val player = component.playerManagerProvider.get() as ExoPlayerManager
        runBlocking { preferences.saveLanguage("fr") }
        assertEquals("fr", player.resolvePreferredAudioLanguage())
        runBlocking { preferences.saveLanguage("system") }
        assertEquals("en", player.resolvePreferredAudioLanguage())
    }
}
