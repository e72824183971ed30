/*
 * Holds a constant set of four route strings, including the profile tab's route.
 */
package app.navigation;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class TopLevelRoutes {
    public static final Set topLevelRoutes = SetsKt.setOf(new String[]{"profile", "settings", "packages", "scan_device"});
}
