/*
 * Implements the playback-progress DAO on the app's Room database. Write methods wrap shared
 * statements or other helpers in small Callable classes. Read methods build a bound
 * RoomSQLiteQuery that a PlaybackProgressQuery runs. Every suspend-style method takes a
 * continuation and delegates to CoroutinesRoom. The three flow methods instead return a
 * PreferencesFlow and pass the table name playback_progress along with the query. The statement
 * fields are created once in the constructor, and the call classes reach them through this object,
 * so all calls on one DAO instance share them.
 */
package app.playback.dao;

import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.alsario.phone.data.local.dao.PlaybackProgressDao;
import com.alsario.phone.data.local.database.AlsaRioDatabase_Impl;
import com.alsario.phone.data.local.entity.PlaybackProgressEntity;

import kotlinx.coroutines.flow.Flow;
import jobs.SaveProgressCall;
import statements.PlaybackProgressInsertionAdapter;
import statements.PlaybackProgressSharedStatement;
import tasks.ClearAllCall;

public final class PlaybackProgressDaoImpl implements PlaybackProgressDao {

    /**
     * Every call class and PlaybackProgressQuery reads this field for transactions and queries.
     */
    public final AlsaRioDatabase_Impl database;

    public final PlaybackProgressInsertionAdapter insertionAdapter;

    public final PlaybackProgressSharedStatement clearAllStatement;

    /**
     * ClearProfileCall reads this statement, acquiring and releasing it around each run.
     */
    public final PlaybackProgressSharedStatement clearProfileStatement;

    /**
     * DeleteOldProgressCall reads this statement, acquiring and releasing it around each run.
     */
    public final PlaybackProgressSharedStatement deleteOldProgressStatement;

    /**
     * DeleteProgressCall reads this statement, acquiring and releasing it around each delete.
     */
    public final PlaybackProgressSharedStatement deleteProgressStatement;

    public PlaybackProgressDaoImpl(AlsaRioDatabase_Impl alsaRioDatabase_Impl) {
        this.database = alsaRioDatabase_Impl;
        // The adapter and all four shared statements are built eagerly here against the same
        // database.
        this.insertionAdapter = new PlaybackProgressInsertionAdapter(alsaRioDatabase_Impl);
        this.deleteProgressStatement = new PlaybackProgressSharedStatement(alsaRioDatabase_Impl, 11);
        this.deleteOldProgressStatement = new PlaybackProgressSharedStatement(alsaRioDatabase_Impl, 12);
        this.clearProfileStatement = new PlaybackProgressSharedStatement(alsaRioDatabase_Impl, 13);
        this.clearAllStatement = new PlaybackProgressSharedStatement(alsaRioDatabase_Impl, 14);
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Object clearAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ClearAllCall(this), continuation);
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Object clearProfile(int i, Continuation continuation) {
        // The call object only captures the profile id here; nothing is bound until its call
        // method runs.
        return CoroutinesRoom.execute(this.database, true, new ClearProfileCall(this, i), continuation);
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Object deleteOldProgress(long j, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteOldProgressCall(this, j), continuation);
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Object deleteProgress(int i, String str, Continuation continuation) {
        // The arguments are reordered to match the constructor's order: DAO, profileId, contentId.
        return CoroutinesRoom.execute(this.database, true, new DeleteProgressCall(this, i, str), continuation);
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Flow getAllProgress(int i) {
        // One placeholder, bound to the profile id, with results newest first by timestamp.
        RoomSQLiteQuery queryStatementCreate = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE profileId = ? ORDER BY timestamp DESC", 1);
        queryStatementCreate.bindLong(1, i);
        // Type 2 keeps the statement for reruns and frees it in PlaybackProgressQuery.finalize.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"playback_progress"}, new PlaybackProgressQuery(this, queryStatementCreate, 2));
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Object getProgress(int i, String str, Continuation continuation) {
        RoomSQLiteQuery queryStatementCreate = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE profileId = ? AND contentId = ?", 2);
        queryStatementCreate.bindLong(1, i);
        queryStatementCreate.bindString(2, str);
        // Type 0 runs once and releases its statement after reading, so the result is one entity
        // or null. A new CancellationSignal is created on each call.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PlaybackProgressQuery(this, queryStatementCreate, 0), continuation);
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Flow getProgressFlow(int i, String str) {
        RoomSQLiteQuery queryStatementCreate = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE profileId = ? AND contentId = ?", 2);
        queryStatementCreate.bindLong(1, i);
        queryStatementCreate.bindString(2, str);
        // Uses the same SQL as getProgress but type 1, so the bound statement is kept for repeated
        // runs instead of being released after the first.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"playback_progress"}, new PlaybackProgressQuery(this, queryStatementCreate, 1));
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Flow getRecentProgress(int i, int i2) {
        // For example, profile 4 with a limit of 5 binds 4 and 5, giving at most the five newest
        // rows for that profile.
        RoomSQLiteQuery queryStatementCreate = RoomSQLiteQuery.acquire("SELECT * FROM playback_progress WHERE profileId = ? ORDER BY timestamp DESC LIMIT ?", 2);
        queryStatementCreate.bindLong(1, i);
        queryStatementCreate.bindLong(2, i2);
        // Type 3 falls to the default list branch in call and to case 3 in finalize.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"playback_progress"}, new PlaybackProgressQuery(this, queryStatementCreate, 3));
    }

    @Override // com.alsario.phone.data.local.dao.PlaybackProgressDao
    public Object saveProgress(PlaybackProgressEntity playbackProgressEntity, Continuation continuation) {
        // The entity goes to SaveProgressCall unchanged, together with this DAO.
        return CoroutinesRoom.execute(this.database, true, new SaveProgressCall(this, playbackProgressEntity), continuation);
    }
}
