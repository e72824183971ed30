/*
 * The shared delete statements of the playback-progress DAO. PlaybackProgressDaoImpl creates one
 * instance per statement and picks its SQL by a statement id: 11 deletes one content id of one
 * profile, 12 deletes rows older than a timestamp, 13 deletes all rows of one profile and 14
 * deletes every row. The call classes bind the values as parameters.
 */
package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlaybackProgressSharedStatement extends SharedSQLiteStatement {

    /**
     * Chooses the SQL returned by createQuery; fixed for the life of the instance.
     */
    public final int statementId;

    public PlaybackProgressSharedStatement(RoomDatabase database, int statementId) {
        super(database);
        this.statementId = statementId;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        switch (this.statementId) {
            case 11:
                return "DELETE FROM playback_progress WHERE profileId = ? AND contentId = ?";
            case 12:
                return "DELETE FROM playback_progress WHERE timestamp < ?";
            case 13:
                return "DELETE FROM playback_progress WHERE profileId = ?";
            case 14:
                return "DELETE FROM playback_progress";
            default:
                throw new IllegalArgumentException("Unknown playback progress statement " + this.statementId);
        }
    }
}
