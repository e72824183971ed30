/*
 * Runs the DAO's clear-all statement, which deletes every saved playback position of every
 * profile, in its own transaction. PlaybackProgressDaoImpl.clearAll creates it and passes it to
 * CoroutinesRoom.
 */
package tasks;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.playback.dao.PlaybackProgressDaoImpl;

import java.util.concurrent.Callable;

public final class ClearAllCall implements Callable {

    public final PlaybackProgressDaoImpl dao;

    public ClearAllCall(PlaybackProgressDaoImpl playbackProgressDaoImpl) {
        this.dao = playbackProgressDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SharedSQLiteStatement sharedStatement = this.dao.clearAllStatement;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement sqlStatementAcquire = sharedStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                sqlStatementAcquire.execute();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Returns the statement for reuse whether or not the delete succeeded.
            sharedStatement.release(sqlStatementAcquire);
        }
    }
}
