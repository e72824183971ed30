/*
 * Comparator whose ordering is chosen by sortKind: 0 and 1 order VideoTrack heights highest first,
 * and any other value orders Season objects by ascending season number.
 */
package app.player;

import app.util.ComparableKt;

import com.alsario.phone.domain.model.Season;
import com.alsario.phone.domain.model.VideoTrack;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortKind;

    public SortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (sortKind) {
            case 0:
                // Passing b before a reverses the order: heights 720 and 1080 sort as 1080, then
                // 720.
                return ComparableKt.compareNullable(((VideoTrack) b).getHeight(), ((VideoTrack) a).getHeight());
            case 1:
                return ComparableKt.compareNullable(((VideoTrack) b).getHeight(), ((VideoTrack) a).getHeight());
            default:
                return ComparableKt.compareNullable(((Season) a).getSeasonNumber(), ((Season) b).getSeasonNumber());
        }
    }
}
