/*
 * Defines the live TV navigation item as one shared constant, built with "live_tv", the
 * nav_live_tv string resource, and filled and outlined LiveTv icons.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LiveTvKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.AppResources;

public final class LiveTvTab extends NavItem {
    public static final LiveTvTab LIVE_TV = new LiveTvTab("live_tv", AppResources.string.nav_live_tv, LiveTvKt.getLiveTv(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.LiveTvKt.getLiveTv(Icons.Outlined.INSTANCE));

    public LiveTvTab(String str, int i, ImageVector imageVector, ImageVector imageVector2) {
        super(str, i, imageVector, imageVector2);
    }

    /**
     * Any two LiveTvTab objects are equal whatever their constructor arguments were.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LiveTvTab;
    }

    /**
     * A constant hash keeps every equal instance in the same bucket.
     */
    @Override
    public int hashCode() {
        return -2094723986;
    }

    /**
     * It returns a fixed label, not the "live_tv" string passed in.
     */
    @Override
    public String toString() {
        return "LiveTV";
    }
}
