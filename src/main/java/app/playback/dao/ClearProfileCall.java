/*
 * Runs the DAO's clear-profile statement for one profile id in its own transaction. clearProfile
 * builds it with the caller's id.
 */
package app.playback.dao;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearProfileCall implements Callable {

    public final PlaybackProgressDaoImpl dao;
    /**
     * Stored as an int and widened to long when it is bound to parameter 1.
     */
    public final int profileId;

    public ClearProfileCall(PlaybackProgressDaoImpl playbackProgressDaoImpl, int i) {
        this.dao = playbackProgressDaoImpl;
        this.profileId = i;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SharedSQLiteStatement sharedStatement = this.dao.clearProfileStatement;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement sqlStatementAcquire = sharedStatement.acquire();
        sqlStatementAcquire.bindLong(1, this.profileId);
        try {
            roomDatabase.beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // change back.
                sqlStatementAcquire.execute();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Returns the acquired statement on every path, so later calls can acquire it again.
            sharedStatement.release(sqlStatementAcquire);
        }
    }
}
