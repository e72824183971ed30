/*
 * Translates AdEventType ordinals into switch indices 1 to 5, leaving 0 for every other constant.
 */
package app.player;

import com.google.ads.interactivemedia.v3.api.AdEvent;

/** Maps AdEventType ordinals to switch case indices. */
public abstract class AdEventTypeMapping {
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType;

    static {
        // The array is sized from the enum at run time, so it fits whatever constants the loaded
        // library has.
        int[] mapping = new int[AdEvent.AdEventType.values().length];
        // Each entry is guarded by NoSuchFieldError, so a constant missing from the loaded enum
        // only leaves its slot at 0 instead of failing class initialization.
        try {
            mapping[AdEvent.AdEventType.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AdEvent.AdEventType.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AdEvent.AdEventType.SKIPPED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AdEvent.AdEventType.CLICKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AdEvent.AdEventType.TAPPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType = mapping;
    }
}
