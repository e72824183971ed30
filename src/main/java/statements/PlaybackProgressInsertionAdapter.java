/*
 * Inserts PlaybackProgressEntity rows into playback_progress for the playback-progress DAO. A row
 * with the same profileId and contentId is replaced, so saving again moves the position on.
 */
package statements;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsario.phone.data.local.entity.PlaybackProgressEntity;

public final class PlaybackProgressInsertionAdapter extends EntityInsertionAdapter<PlaybackProgressEntity> {

    public PlaybackProgressInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "INSERT OR REPLACE INTO `playback_progress` (`profileId`,`contentId`,`position`,`duration`,`timestamp`,`title`,`imageUrl`,`seasonId`,`episodeId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, PlaybackProgressEntity entity) {
        // Parameters follow the column list above; the four optional columns bind NULL when absent.
        statement.bindLong(1, entity.getProfileId());
        statement.bindString(2, entity.getContentId());
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getDuration());
        statement.bindLong(5, entity.getTimestamp());
        bindNullable(statement, 6, entity.getTitle());
        bindNullable(statement, 7, entity.getImageUrl());
        bindNullable(statement, 8, entity.getSeasonId());
        bindNullable(statement, 9, entity.getEpisodeId());
    }

    /**
     * Binds value at index, or NULL when value is null.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
