/*
 * Saves one PlaybackProgressEntity through the DAO's insertion adapter inside its own transaction.
 * PlaybackProgressDaoImpl.saveProgress creates it and passes it to CoroutinesRoom.
 */
package jobs;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import app.playback.dao.PlaybackProgressDaoImpl;

import com.alsario.phone.data.local.entity.PlaybackProgressEntity;

import java.util.concurrent.Callable;

public final class SaveProgressCall implements Callable {

    public final PlaybackProgressDaoImpl dao;

    /**
     * Written as it is; a row with the same profile and content id is replaced.
     */
    public final PlaybackProgressEntity entity;

    public SaveProgressCall(PlaybackProgressDaoImpl playbackProgressDaoImpl, PlaybackProgressEntity playbackProgressEntity) {
        this.dao = playbackProgressDaoImpl;
        this.entity = playbackProgressEntity;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Without setTransactionSuccessful, a failed insert is rolled back here.
            roomDatabase.endTransaction();
        }
    }
}
