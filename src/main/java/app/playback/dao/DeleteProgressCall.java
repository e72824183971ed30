/*
 * Deletes the stored progress for one profile and one content id. It runs the DAO's shared delete
 * statement inside a transaction. PlaybackProgressDaoImpl.deleteProgress creates it and passes it
 * to CoroutinesRoom.
 */
package app.playback.dao;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteProgressCall implements Callable {

    public final PlaybackProgressDaoImpl dao;
    public final String contentId;
    public final int profileId;

    public DeleteProgressCall(PlaybackProgressDaoImpl playbackProgressDaoImpl, int i, String str) {
        this.dao = playbackProgressDaoImpl;
        this.profileId = i;
        this.contentId = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SharedSQLiteStatement sharedStatement = this.dao.deleteProgressStatement;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement sqlStatementAcquire = sharedStatement.acquire();
        // Binding happens before the transaction starts: parameter 1 takes profileId and parameter
        // 2 takes contentId.
        sqlStatementAcquire.bindLong(1, this.profileId);
        sqlStatementAcquire.bindString(2, this.contentId);
        try {
            roomDatabase.beginTransaction();
            try {
                sqlStatementAcquire.execute();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // Ends the transaction even when execute throws. If setTransactionSuccessful has
                // not run, the delete is rolled back.
                roomDatabase.endTransaction();
            }
        } finally {
            // Returns the statement to sharedStatement on success or failure, so later calls can
            // acquire it again.
            sharedStatement.release(sqlStatementAcquire);
        }
    }
}
