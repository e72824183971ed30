/*
 * Holds a constant set of four route strings, including the profile tab's route.
 */
package app.navigation;

import H6.K_2;

import java.util.Set;

public abstract class TopLevelRoutes {
    public static final Set topLevelRoutes = K_2.e(new String[]{"profile", "settings", "packages", "scan_device"});
}
