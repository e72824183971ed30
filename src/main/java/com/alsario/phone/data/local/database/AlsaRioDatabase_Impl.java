/*
 * Implements AlsaRioDatabase in the style of Room's generated code (there is no annotation
 * processor in this build). Room.databaseBuilder finds this class by reflection, by the name of
 * the database class plus _Impl. The open helper creates, drops and validates the one table,
 * playback_progress, whose key is the pair profileId and contentId. The DAO is created once, on
 * first use, and shared by every caller.
 */
package com.alsario.phone.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.playback.dao.PlaybackProgressDaoImpl;

import com.alsario.phone.data.local.dao.PlaybackProgressDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlsaRioDatabase_Impl extends AlsaRioDatabase {

    /**
     * Schema version; it must match the version declared on AlsaRioDatabase.
     */
    private static final int VERSION = 2;

    /**
     * The MD5 of the create statement of playback_progress. Room stores it in room_master_table
     * and compares it on open, so a file with another schema is recognised.
     */
    private static final String IDENTITY_HASH = "aa6a709260966bae495d3ea797181b7a";

    private volatile PlaybackProgressDao _playbackProgressDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper drives the file's lifecycle through this delegate: a new file gets
        // createAllTables and then onCreate, an existing file has its stored identity hash and
        // version checked and is migrated, or dropped and recreated when no migration exists and
        // the configuration allows it, and onOpen runs once the file is usable.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite primary key makes a second save for the same profileId and
                // contentId conflict with the first, and the DAO's REPLACE insert turns that
                // conflict into an overwrite, so each profile keeps one row per content id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playback_progress` (`profileId` INTEGER NOT NULL, `contentId` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `title` TEXT, `imageUrl` TEXT, `seasonId` TEXT, `episodeId` TEXT, PRIMARY KEY(`profileId`, `contentId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 keeps room_master_table at one row, and INSERT OR REPLACE
                // overwrites that row, so after creation the stored hash equals IDENTITY_HASH and
                // the next open's identity check passes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the entity table is dropped; room_master_table stays and gets its hash
                // rewritten by the INSERT OR REPLACE in createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `playback_progress`");
                // Read once into a local so the null check and the loop see the same list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker set up before any callback
                // runs, so callbacks that query through this database already work and Flow
                // queries such as getProgressFlow are told of later writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before migrations run; the schema declared here
                // has no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Room calls this after migrations; a false result stops the open with the message
            // built below, which shows the expected and found table side by side.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column order, types, nullability and primary key positions as the create
                // statement above declares them.
                final HashMap<String, TableInfo.Column> _columnsPlaybackProgress = new HashMap<String, TableInfo.Column>(9);
                // Primary key positions 1 and 2 put profileId before contentId in the key, as
                // PRIMARY KEY(`profileId`, `contentId`) does; 0 marks a column outside the key.
                _columnsPlaybackProgress.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("seasonId", new TableInfo.Column("seasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaybackProgress.put("episodeId", new TableInfo.Column("episodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybackProgress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlaybackProgress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlaybackProgress = new TableInfo("playback_progress", _columnsPlaybackProgress, _foreignKeysPlaybackProgress, _indicesPlaybackProgress);
                // TableInfo.read inspects the live file, and equals compares columns, foreign keys
                // and indices, so a file where, say, title is NOT NULL or seasonId is missing
                // fails validation.
                final TableInfo _existingPlaybackProgress = TableInfo.read(db, "playback_progress");
                if (!_infoPlaybackProgress.equals(_existingPlaybackProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "playback_progress(com.alsario.phone.data.local.entity.PlaybackProgressEntity).\n"
                            + " Expected:\n" + _infoPlaybackProgress + "\n"
                            + " Found:\n" + _existingPlaybackProgress);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        // The file name comes from the builder's configuration, and the configured factory decides
        // which SQLite helper opens it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // playback_progress is the only observed table; each write to it notifies the
        // Flow-returning DAO queries so they emit again.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playback_progress");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `playback_progress`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Reclaims the freed pages once the delete is committed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when a transaction the caller
            // opened is still active around this call; the rows are deleted either way.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO's columns are plain strings and numbers, so it needs no type converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PlaybackProgressDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * No auto migrations are declared, so a version change depends on migrations given to the
     * builder or on its destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public PlaybackProgressDao playbackProgressDao() {
        // Once the DAO exists this unlocked read returns it; volatile guarantees the read sees a
        // fully constructed object.
        if (_playbackProgressDao != null) {
            return _playbackProgressDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so two threads that both saw null on the fast path
                // build only one DAO and both get the same instance.
                if (_playbackProgressDao == null) {
                    _playbackProgressDao = new PlaybackProgressDaoImpl(this);
                }
                return _playbackProgressDao;
            }
        }
    }
}
