/*
 * The app's Room database (file alsario_database, built in app/di/ProviderFactory.kt). It holds
 * the playback_progress table, the locally saved playback positions of each profile. Room finds
 * the implementation, AlsaRioDatabase_Impl, by its name next to this class.
 */
package com.alsario.phone.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.alsario.phone.data.local.dao.PlaybackProgressDao
import com.alsario.phone.data.local.entity.PlaybackProgressEntity

/** Version 2; the builder recreates a version 1 file instead of migrating it. */
@Database(entities = [PlaybackProgressEntity::class], version = 2, exportSchema = false)
abstract class AlsaRioDatabase : RoomDatabase() {
    /** The DAO of the playback_progress table; one instance per database. */
    abstract fun playbackProgressDao(): PlaybackProgressDao
}
