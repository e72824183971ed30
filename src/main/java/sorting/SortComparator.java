/*
 * Single Comparator whose mode, chosen at construction, selects which element type is cast and
 * which key is compared. Most modes delegate to ComparableKt.compareNullable. Modes that pass
 * obj2's key first yield descending order; the rest are ascending. Modes 3 and 17 share the int
 * subtraction at the end of compare, and the ColumnScopeInstance constructor fixes mode 11.
 * Elements must be of the type their mode casts to, or compare throws ClassCastException.
 */
package sorting;

import app.util.ComparableKt;
import app.util.ContentSectionUtils;
import app.util.DateTimeParser;
import app.xtream.XtreamVodStreamDto;

import items.ViewHolderItem;

import offsets.ViewOffset;

import kotlin.text.StringsKt;

import android.view.View;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.core.view.ViewCompat;

import com.alsario.phone.data.remote.dto.ProfileDto;
import com.alsario.phone.domain.model.ContentItem;
import com.alsario.phone.domain.model.ContentSection;
import com.alsario.phone.domain.model.EPGProgram;
import com.alsario.phone.domain.model.Episode;
import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.domain.model.Season;
import com.alsario.phone.domain.model.UserChannelList;
import com.alsario.phone.domain.model.UserChannelListEntry;
import com.alsario.phone.domain.model.WatchHistoryItem;

import java.time.Instant;
import java.util.Comparator;

import kotlin.Result;

public final class SortComparator implements Comparator {
    /**
     * Values 0 to 28 select a case; any other value uses the view ordering in default.
     */
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Only modes 3 and 17 assign these and break out of the switch; every other case returns
        // directly.
        int top;
        int top2;
        switch (this.mode) {
            case 0:
                // Mode 0: ascending by KeyedEntry key.
                return ComparableKt.compareNullable(((KeyedEntry) obj).key, ((KeyedEntry) obj2).key);
            case 1:
                // Mode 1: the arguments are swapped, so the item with the later watchedAt,
                // converted to epoch milliseconds, sorts first.
                WatchHistoryItem item = (WatchHistoryItem) obj2;
                WatchHistoryItem item2 = (WatchHistoryItem) obj;
                return ComparableKt.compareNullable(DateTimeParser.toEpochMillis(item.getWatchedAt()), DateTimeParser.toEpochMillis(item2.getWatchedAt()));
            case 2:
                // Mode 2: descending by offset. For offsets 10 and 30, comparing 10 against 30
                // gives 30 - 10 = 20, so the 30 entry sorts first.
                return ((ViewOffset) obj2).getOffset() - ((ViewOffset) obj).getOffset();
            case 3:
                // Mode 3: ascending by view top, using the subtraction after the switch.
                top = ((View) obj).getTop();
                top2 = ((View) obj2).getTop();
                break;
            case 4:
                // Modes 4 and 13 are identical: ascending episode number.
                Episode episode = (Episode) obj;
                Episode episode2 = (Episode) obj2;
                return ComparableKt.compareNullable(episode.getEpisodeNumber(), episode2.getEpisodeNumber());
            case 5:
                // Modes 5 through 8 are identical: obj2's weight is passed first, so the section
                // with the higher sortWeight comes first.
                ContentSection section = (ContentSection) obj2;
                ContentSection section2 = (ContentSection) obj;
                return ComparableKt.compareNullable(ContentSectionUtils.sortWeight(section), ContentSectionUtils.sortWeight(section2));
            case 6:
                ContentSection section3 = (ContentSection) obj2;
                ContentSection section4 = (ContentSection) obj;
                return ComparableKt.compareNullable(ContentSectionUtils.sortWeight(section3), ContentSectionUtils.sortWeight(section4));
            case 7:
                ContentSection section5 = (ContentSection) obj2;
                ContentSection section6 = (ContentSection) obj;
                return ComparableKt.compareNullable(ContentSectionUtils.sortWeight(section5), ContentSectionUtils.sortWeight(section6));
            case 8:
                ContentSection section7 = (ContentSection) obj2;
                ContentSection section8 = (ContentSection) obj;
                return ComparableKt.compareNullable(ContentSectionUtils.sortWeight(section7), ContentSectionUtils.sortWeight(section8));
            case 9:
                // Modes 9 and 10 put the newest createdAt first, comparing parsed epoch
                // milliseconds rather than the raw strings that modes 18 to 21 use.
                ContentItem item3 = (ContentItem) obj2;
                ContentItem item4 = (ContentItem) obj;
                return ComparableKt.compareNullable(DateTimeParser.toEpochMillis(item3.getCreatedAt()), DateTimeParser.toEpochMillis(item4.getCreatedAt()));
            case 10:
                ContentItem item5 = (ContentItem) obj2;
                ContentItem item6 = (ContentItem) obj;
                return ComparableKt.compareNullable(DateTimeParser.toEpochMillis(item5.getCreatedAt()), DateTimeParser.toEpochMillis(item6.getCreatedAt()));
            case 11:
                // Mode 11: ascending by parsed start Instant.
                EPGProgram program = (EPGProgram) obj;
                Object startResult;
                // A parse failure is captured as a Result failure instead of propagating, and is
                // then treated like a missing start.
                try {
                    startResult = Instant.parse(program.getStartTime());
                } catch (Throwable e) {
                    startResult = kotlin.ResultKt.createFailure(e);
                }
                boolean failed = startResult instanceof Result.Failure;
                Object fallback = null;
                Instant instant = (Instant) (failed ? null : startResult);
                // An unparseable start becomes Instant.MAX, so such programs sort after every
                // parsed one, and two unparseable programs compare equal.
                if (instant == null) {
                    instant = Instant.MAX;
                }
                EPGProgram program2 = (EPGProgram) obj2;
                Object startResult2;
                try {
                    startResult2 = Instant.parse(program2.getStartTime());
                } catch (Throwable e) {
                    startResult2 = kotlin.ResultKt.createFailure(e);
                }
                Instant instant3 = (Instant) (!(startResult2 instanceof Result.Failure) ? startResult2 : fallback);
                if (instant3 == null) {
                    instant3 = Instant.MAX;
                }
                return ComparableKt.compareNullable(instant, instant3);
            case 12:
                // Modes 12 and 28 are identical: ascending season number.
                Season season = (Season) obj;
                Season season2 = (Season) obj2;
                return ComparableKt.compareNullable(season.getSeasonNumber(), season2.getSeasonNumber());
            case 13:
                Episode episode3 = (Episode) obj;
                Episode episode4 = (Episode) obj2;
                return ComparableKt.compareNullable(episode3.getEpisodeNumber(), episode4.getEpisodeNumber());
            case 14:
                // Modes 14, 16 and 26 are identical: ascending by profile id.
                ManagedProfile profile = (ManagedProfile) obj;
                ManagedProfile profile2 = (ManagedProfile) obj2;
                return ComparableKt.compareNullable(profile.getId(), profile2.getId());
            case 15:
                // Mode 15: strings in descending numeric order, with text that does not parse
                // counted as 0. For obj "12" and obj2 "abc", 0 is compared with 12, so "12" sorts
                // first.
                String str = (String) obj2;
                Long parsed = StringsKt.toLongOrNull(str);
                long longValue = parsed != null ? parsed.longValue() : 0L;
                Long parsed2 = StringsKt.toLongOrNull((String) obj);
                return ComparableKt.compareNullable(longValue, parsed2 != null ? parsed2.longValue() : 0L);
            case 16:
                ManagedProfile profile3 = (ManagedProfile) obj;
                ManagedProfile profile4 = (ManagedProfile) obj2;
                return ComparableKt.compareNullable(profile3.getId(), profile4.getId());
            case 17:
                // Mode 17: ascending by item index, sharing the subtraction with mode 3.
                ViewHolderItem holder = (ViewHolderItem) obj;
                ViewHolderItem holder2 = (ViewHolderItem) obj2;
                top = holder.index;
                top2 = holder2.index;
                break;
            case 18:
                // Modes 18 to 21 compare the raw createdAt strings with obj2 first, giving
                // descending lexical order. That matches time order only when all strings share
                // one format.
                ContentItem item7 = (ContentItem) obj2;
                String createdAt = item7.getCreatedAt();
                ContentItem item8 = (ContentItem) obj;
                return ComparableKt.compareNullable(createdAt, item8.getCreatedAt());
            case 19:
                ContentItem item9 = (ContentItem) obj2;
                String createdAt2 = item9.getCreatedAt();
                ContentItem item10 = (ContentItem) obj;
                return ComparableKt.compareNullable(createdAt2, item10.getCreatedAt());
            case 20:
                ContentItem item11 = (ContentItem) obj2;
                String createdAt3 = item11.getCreatedAt();
                ContentItem item12 = (ContentItem) obj;
                return ComparableKt.compareNullable(createdAt3, item12.getCreatedAt());
            case 21:
                ContentItem item13 = (ContentItem) obj2;
                String createdAt4 = item13.getCreatedAt();
                ContentItem item14 = (ContentItem) obj;
                return ComparableKt.compareNullable(createdAt4, item14.getCreatedAt());
            case 22:
                // Modes 22 and 23 order lists by ascending sortOrder; mode 24 does the same for
                // list entries.
                UserChannelList userChannelList = (UserChannelList) obj;
                int sortOrder = userChannelList.getSortOrder();
                UserChannelList userChannelList2 = (UserChannelList) obj2;
                return ComparableKt.compareNullable(sortOrder, userChannelList2.getSortOrder());
            case 23:
                UserChannelList userChannelList3 = (UserChannelList) obj;
                int sortOrder2 = userChannelList3.getSortOrder();
                UserChannelList userChannelList4 = (UserChannelList) obj2;
                return ComparableKt.compareNullable(sortOrder2, userChannelList4.getSortOrder());
            case 24:
                UserChannelListEntry userChannelListEntry = (UserChannelListEntry) obj;
                int sortOrder3 = userChannelListEntry.getSortOrder();
                UserChannelListEntry userChannelListEntry2 = (UserChannelListEntry) obj2;
                return ComparableKt.compareNullable(sortOrder3, userChannelListEntry2.getSortOrder());
            case 25:
                // Mode 25: ascending profile index.
                ProfileDto profileDto = (ProfileDto) obj;
                int profileIndex = profileDto.getProfileIndex();
                ProfileDto profileDto2 = (ProfileDto) obj2;
                return ComparableKt.compareNullable(profileIndex, profileDto2.getProfileIndex());
            case 26:
                ManagedProfile profile5 = (ManagedProfile) obj;
                ManagedProfile profile6 = (ManagedProfile) obj2;
                return ComparableKt.compareNullable(profile5.getId(), profile6.getId());
            case 27:
                // Mode 27: a null added value is replaced by an empty string before comparing, and
                // obj2 goes first, so the order is descending by that string.
                XtreamVodStreamDto dto = (XtreamVodStreamDto) obj2;
                String added = dto.getAdded();
                if (added == null) {
                    added = "";
                }
                XtreamVodStreamDto dto2 = (XtreamVodStreamDto) obj;
                String added2 = dto2.getAdded();
                return ComparableKt.compareNullable(added, added2 != null ? added2 : "");
            case 28:
                Season season3 = (Season) obj;
                Season season4 = (Season) obj2;
                return ComparableKt.compareNullable(season3.getSeasonNumber(), season4.getSeasonNumber());
            default:
                // Default: the view with the higher ViewCompat.getZ value comes first. The float comparison
                // is mapped explicitly to -1, 1 or 0, since subtracting floats could not be
                // returned as an int.
                View view = (View) obj;
                View view2 = (View) obj2;
                float depth = ViewCompat.getZ(view);
                float depth2 = ViewCompat.getZ(view2);
                if (depth > depth2) {
                    return -1;
                }
                return depth < depth2 ? 1 : 0;
        }
        return top - top2;
    }

    // Used for program lists; always sorts by start time.
    public SortComparator(ColumnScopeInstance instance) {
        // The argument is not kept; only the mode is set.
        this.mode = 11;
    }
}
