/*
 * Base type for bottom-navigation entries. Each entry carries a route string, a label string
 * resource id and two icons, one filled and one outlined.
 */
package app.navigation;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

public abstract class NavItem {
    // Bottom navigation entries; the last one is either the profile tab or the profile switcher
    public static final List<NavItem> profileNavItems = kotlin.collections.CollectionsKt.listOf(new NavItem[]{HomeNavItem.home, MediaTab2.MEDIA, LiveTvTab.LIVE_TV, LibraryTab2.LIBRARY, ProfileNavItem.profile});
    /**
     * Gets the same first four entries as profileNavItems, in the same order; only the fifth entry
     * differs.
     */
    public static final List<NavItem> switchProfileNavItems = kotlin.collections.CollectionsKt.listOf(new NavItem[]{HomeNavItem.home, MediaTab2.MEDIA, LiveTvTab.LIVE_TV, LibraryTab2.LIBRARY, SwitchProfileNavItem.switchProfile});
    /**
     * All four fields are final and set once by the constructor.
     */
    public final ImageVector filledIcon;
    public final int labelResId;
    public final ImageVector outlinedIcon;
    public final String route;

    public NavItem(String str, int i, ImageVector imageVector, ImageVector imageVector2) {
        this.route = str;
        this.labelResId = i;
        this.filledIcon = imageVector;
        this.outlinedIcon = imageVector2;
    }
}
