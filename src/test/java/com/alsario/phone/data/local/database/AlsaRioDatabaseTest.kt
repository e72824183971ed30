/*
 * The hand-written Room database under Robolectric: built as app/di/ProviderFactory.kt builds it,
 * it opens, validates its schema and serves the playback-progress DAO (save, read, flows, deletes);
 * PlaybackProgressStore reads and writes the rows of the active profile.
 */
package com.alsario.phone.data.local.database

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.data.playback.PlaybackProgressStore
import com.alsario.phone.data.local.datastore.ProfileStateManager
import com.alsario.phone.data.local.entity.PlaybackProgressEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Builds the database with a plain Application instead of the Hilt app, under the file name
 * "alsario_database", so neither test depends on the app's DI graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlsaRioDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val database = Room.databaseBuilder(context, AlsaRioDatabase::class.java, "alsario_database")
        .fallbackToDestructiveMigrationFrom(1)
        .build()

    @After
    fun close() {
        database.close()
    }

    @Test
    fun savedProgressIsReadBackPerProfileAndReplacedOnSave() = runBlocking {
        val dao = database.playbackProgressDao()
        // The fifth argument acts as a timestamp: 1_000, 2_000 and 3_000 here, which
        // deleteOldProgress compares against below.
        dao.saveProgress(PlaybackProgressEntity(1, "42", 60_000, 120_000, 1_000, "Title", null, "1", "2"))
        dao.saveProgress(PlaybackProgressEntity(2, "42", 5_000, 120_000, 2_000))
        // Same profile 1 and content "42" as the first save: the row is replaced, so the position
        // read back becomes 90_000, not 60_000.
        dao.saveProgress(PlaybackProgressEntity(1, "42", 90_000, 120_000, 3_000, "Title", null, "1", "2"))

        assertEquals(90_000L, dao.getProgress(1, "42")?.position)
        assertEquals(5_000L, dao.getProgress(2, "42")?.position)
        // Only one "42" entry, despite two saves, confirms replacement rather than a duplicate
        // row.
        assertEquals(listOf("42"), dao.getAllProgress(1).first().map { it.contentId })
        assertEquals("2", dao.getProgressFlow(1, "42").first()?.episodeId)

        dao.clearProfile(1)
        assertNull(dao.getProgress(1, "42"))
        // Clearing profile 1 leaves profile 2's row (timestamp 2_000) untouched.
        assertEquals(1, dao.getRecentProgress(2, 10).first().size)

        // Cut-off 2_500: profile 2's row at 2_000 lies below it and is removed.
        dao.deleteOldProgress(2_500)
        assertNull(dao.getProgress(2, "42"))
    }

    @Test
    fun storeFollowsTheActiveProfile() = runBlocking {
        val file = File(context.filesDir, "profile_test.preferences_pb")
        // The profile state lives in its own file in filesDir, so it starts empty for this test.
        val profiles = ProfileStateManager(PreferenceDataStoreFactory.create { file })
        val store = PlaybackProgressStore(database.playbackProgressDao(), profiles)
        // Saved before any profile is chosen; the last assertion shows it lands under profile 1.
        store.saveProgress("7", 30_000, 60_000, "Film", null, null, null)
        profiles.setActiveProfile(3)
        // Waits until the DataStore emits 3, so the store's reads below already see the switch.
        profiles.activeProfileId.first { it == 3 }

        assertNull(store.getProgress("7"))
        assertEquals(emptyList<PlaybackProgressEntity>(), store.getAllProgress().first())
        // The row still exists under profile 1; the store hides it only because profile 3 is
        // active.
        assertEquals(30_000L, database.playbackProgressDao().getProgress(1, "7")?.position)
    }
}
