/*
 * Translates ContentType ordinals into small case numbers for a switch: SERIES maps to 1, LIVE_TV
 * maps to 2 and every other constant maps to 0.
 */
package app.home.compose;

import com.alsario.phone.domain.model.ContentType;

public abstract class ContentTypeOrdinalMap {
    public static final int[] $SwitchMap$com$alsario$phone$domain$model$ContentType;

    static {
        int[] ordinals = new int[ContentType.values().length];
        // Each lookup is guarded, so a constant missing from ContentType leaves its slot at 0
        // instead of failing class initialization.
        try {
            ordinals[ContentType.SERIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ContentType.LIVE_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsario$phone$domain$model$ContentType = ordinals;
    }
}
