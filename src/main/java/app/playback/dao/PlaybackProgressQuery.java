/*
 * Reads rows of the playback_progress table into PlaybackProgressEntity values for the DAO's read
 * methods, choosing one of four read paths by queryType. The DAO builds and binds a
 * RoomSQLiteQuery, wraps it here, and passes the object to CoroutinesRoom along with the database.
 * The single-row paths return one entity or null. The list paths return an ArrayList in cursor
 * order. Who frees the statement depends on the type: the one-shot path releases it after its only
 * run, while the other paths keep it across runs and release it in finalize.
 */
package app.playback.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.util.CursorUtilsKt;
import androidx.room.util.DBUtil;

import com.alsario.phone.data.local.entity.PlaybackProgressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Each instance owns one bound statement from construction until its release, which happens either
 * in call (type 0) or in finalize (types 1 to 3).
 */
public final class PlaybackProgressQuery implements Callable {
    // 0: single progress (one-shot), 1: single progress (flow), 2: all progress, other: recent progress
    public final int queryType;

    /**
     * Supplies the database that every branch of call runs against.
     */
    public final PlaybackProgressDaoImpl dao;
    /**
     * The DAO binds it before construction, and call only reads it, so every rerun uses the same
     * argument values.
     */
    public final RoomSQLiteQuery statement;

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Each branch opens its own cursor and closes it in finally, so no cursor outlives a
        // single call, even when mapping throws.
        switch (this.queryType) {
            case 0:
                Cursor cursorQuery = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    // Column positions are looked up by name once per call, so the row reads below
                    // do not depend on the column order that SELECT * returns.
                    int column_index = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "profileId");
                    int column_index2 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "contentId");
                    int column_index3 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "position");
                    int column_index4 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "duration");
                    int column_index5 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "timestamp");
                    int column_index6 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "title");
                    int column_index7 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "imageUrl");
                    int column_index8 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "seasonId");
                    int column_index9 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery, "episodeId");
                    // Both stay null when there is no row. The episodeId variable is declared here
                    // rather than inline so it is still null when the row holds a NULL episodeId.
                    PlaybackProgressEntity playbackProgressEntity = null;
                    String string = null;
                    // Only the first row is read and any further rows are ignored. An empty result
                    // skips this block, so the method returns null.
                    if (cursorQuery.moveToFirst()) {
                        // profileId, contentId and the three long columns are read without a NULL
                        // check. Only title, imageUrl, seasonId and episodeId can become Java
                        // null.
                        int i = cursorQuery.getInt(column_index);
                        String string2 = cursorQuery.getString(column_index2);
                        long j = cursorQuery.getLong(column_index3);
                        long j2 = cursorQuery.getLong(column_index4);
                        long j3 = cursorQuery.getLong(column_index5);
                        String string3 = cursorQuery.isNull(column_index6) ? null : cursorQuery.getString(column_index6);
                        String string4 = cursorQuery.isNull(column_index7) ? null : cursorQuery.getString(column_index7);
                        String string5 = cursorQuery.isNull(column_index8) ? null : cursorQuery.getString(column_index8);
                        if (!cursorQuery.isNull(column_index9)) {
                            string = cursorQuery.getString(column_index9);
                        }
                        // Argument order is profileId, contentId, position, duration, timestamp,
                        // title, imageUrl, seasonId, episodeId. It must follow the column order
                        // read above if columns are added or moved.
                        playbackProgressEntity = new PlaybackProgressEntity(i, string2, j, j2, j3, string3, string4, string5, string);
                    }
                    return playbackProgressEntity;
                } finally {
                    cursorQuery.close();
                    // This runs after the cursor is closed and ends the statement's life, so a
                    // type-0 instance cannot run a second time.
                    this.statement.release();
                }
            // Maps rows exactly as case 0 does, but the statement stays bound because this same
            // instance serves every rerun; finalize releases it.
            case 1:
                Cursor cursorQuery2 = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    int column_index10 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "profileId");
                    int column_index11 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "contentId");
                    int column_index12 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "position");
                    int column_index13 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "duration");
                    int column_index14 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "timestamp");
                    int column_index15 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "title");
                    int column_index16 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "imageUrl");
                    int column_index17 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "seasonId");
                    int column_index18 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery2, "episodeId");
                    PlaybackProgressEntity playbackProgressEntity2 = null;
                    String string6 = null;
                    if (cursorQuery2.moveToFirst()) {
                        int i2 = cursorQuery2.getInt(column_index10);
                        String string7 = cursorQuery2.getString(column_index11);
                        long j4 = cursorQuery2.getLong(column_index12);
                        long j5 = cursorQuery2.getLong(column_index13);
                        long j6 = cursorQuery2.getLong(column_index14);
                        String string8 = cursorQuery2.isNull(column_index15) ? null : cursorQuery2.getString(column_index15);
                        String string9 = cursorQuery2.isNull(column_index16) ? null : cursorQuery2.getString(column_index16);
                        String string10 = cursorQuery2.isNull(column_index17) ? null : cursorQuery2.getString(column_index17);
                        if (!cursorQuery2.isNull(column_index18)) {
                            string6 = cursorQuery2.getString(column_index18);
                        }
                        playbackProgressEntity2 = new PlaybackProgressEntity(i2, string7, j4, j5, j6, string8, string9, string10, string6);
                    }
                    return playbackProgressEntity2;
                } finally {
                    // Only the cursor is closed here, because the statement must survive for the
                    // next run.
                    cursorQuery2.close();
                }
            // Maps every row in the order set by the DAO's ORDER BY timestamp DESC; for example,
            // three stored rows give a three-element list with the newest first. No rows give an
            // empty list, never null.
            case 2:
                Cursor cursorQuery3 = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    int column_index19 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "profileId");
                    int column_index20 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "contentId");
                    int column_index21 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "position");
                    int column_index22 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "duration");
                    int column_index23 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "timestamp");
                    int column_index24 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "title");
                    int column_index25 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "imageUrl");
                    int column_index26 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "seasonId");
                    int column_index27 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery3, "episodeId");
                    // Sized to the row count up front, so adding every row needs no regrowth.
                    ArrayList arrayList = new ArrayList(cursorQuery3.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0, and the loop stops after the last row.
                    while (cursorQuery3.moveToNext()) {
                        int i3 = cursorQuery3.getInt(column_index19);
                        String string11 = cursorQuery3.getString(column_index20);
                        long j7 = cursorQuery3.getLong(column_index21);
                        long j8 = cursorQuery3.getLong(column_index22);
                        long j9 = cursorQuery3.getLong(column_index23);
                        String string12 = cursorQuery3.isNull(column_index24) ? null : cursorQuery3.getString(column_index24);
                        String string13 = cursorQuery3.isNull(column_index25) ? null : cursorQuery3.getString(column_index25);
                        String string14 = cursorQuery3.isNull(column_index26) ? null : cursorQuery3.getString(column_index26);
                        // episodeId is mapped inline here, with the same NULL rule as the other
                        // nullable columns.
                        arrayList.add(new PlaybackProgressEntity(i3, string11, j7, j8, j9, string12, string13, string14, cursorQuery3.isNull(column_index27) ? null : cursorQuery3.getString(column_index27)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery3.close();
                }
            // Reached by type 3 from getRecentProgress and uses the same list mapping as case 2.
            // The LIMIT bound in the SQL caps the size, so a limit of 10 gives at most 10
            // entities.
            default:
                Cursor cursorQuery4 = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    int column_index28 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "profileId");
                    int column_index29 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "contentId");
                    int column_index30 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "position");
                    int column_index31 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "duration");
                    int column_index32 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "timestamp");
                    int column_index33 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "title");
                    int column_index34 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "imageUrl");
                    int column_index35 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "seasonId");
                    int column_index36 = CursorUtilsKt.getColumnIndexOrThrow(cursorQuery4, "episodeId");
                    ArrayList arrayList2 = new ArrayList(cursorQuery4.getCount());
                    while (cursorQuery4.moveToNext()) {
                        int i4 = cursorQuery4.getInt(column_index28);
                        String string15 = cursorQuery4.getString(column_index29);
                        long j10 = cursorQuery4.getLong(column_index30);
                        long j11 = cursorQuery4.getLong(column_index31);
                        long j12 = cursorQuery4.getLong(column_index32);
                        String string16 = cursorQuery4.isNull(column_index33) ? null : cursorQuery4.getString(column_index33);
                        String string17 = cursorQuery4.isNull(column_index34) ? null : cursorQuery4.getString(column_index34);
                        String string18 = cursorQuery4.isNull(column_index35) ? null : cursorQuery4.getString(column_index35);
                        arrayList2.add(new PlaybackProgressEntity(i4, string15, j10, j11, j12, string16, string17, string18, cursorQuery4.isNull(column_index36) ? null : cursorQuery4.getString(column_index36)));
                    }
                    return arrayList2;
                } finally {
                    // The statement is kept for reruns; finalize releases it under case 3.
                    cursorQuery4.close();
                }
        }
    }

    // Flow-backed queries run repeatedly, so their statement is released only here.
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Type 0 already released its statement in call, so it falls to default here and is never
        // released twice.
        switch (this.queryType) {
            case 1:
                this.statement.release();
                break;
            case 2:
                this.statement.release();
                break;
            case 3:
                this.statement.release();
                break;
            default:
                super.finalize();
                break;
        }
    }

    /**
     * Parameters come in the order DAO, statement, type. The DAO creates a new instance on every
     * call to a query method.
     */
    public PlaybackProgressQuery(PlaybackProgressDaoImpl playbackProgressDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.queryType = i;
        this.dao = playbackProgressDaoImpl;
        this.statement = roomSQLiteQuery;
    }
}
