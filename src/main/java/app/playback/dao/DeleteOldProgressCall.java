/*
 * Runs the DAO's shared delete statement with one long value bound, inside its own transaction.
 * deleteOldProgress builds it from the caller's value.
 */
package app.playback.dao;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteOldProgressCall implements Callable {

    public final PlaybackProgressDaoImpl dao;
    /**
     * Bound unchanged as parameter 1 of the shared statement.
     */
    public final long before;

    public DeleteOldProgressCall(PlaybackProgressDaoImpl playbackProgressDaoImpl, long j) {
        this.dao = playbackProgressDaoImpl;
        this.before = j;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SharedSQLiteStatement sharedStatement = this.dao.deleteOldProgressStatement;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement sqlStatementAcquire = sharedStatement.acquire();
        sqlStatementAcquire.bindLong(1, this.before);
        try {
            roomDatabase.beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // delete back.
                sqlStatementAcquire.execute();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Runs after endTransaction, so the statement goes back for reuse only after the
            // transaction has finished either way.
            sharedStatement.release(sqlStatementAcquire);
        }
    }
}
