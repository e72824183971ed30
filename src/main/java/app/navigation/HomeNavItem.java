/*
 * Defines the home navigation item as one shared constant, built with "home", the nav_home string
 * resource, and filled and outlined Home icons. It opens the bottom bar's item lists in NavItem.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.AppResources;

public final class HomeNavItem extends NavItem {
    public static final HomeNavItem home = new HomeNavItem("home", AppResources.string.nav_home, HomeKt.getHome(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.HomeKt.getHome(Icons.Outlined.INSTANCE));

    public HomeNavItem(String str, int i, ImageVector imageVector, ImageVector imageVector2) {
        super(str, i, imageVector, imageVector2);
    }

    /**
     * Any two HomeNavItem objects are equal, like the other single-instance items.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HomeNavItem;
    }

    /**
     * A constant hash, matching that class-wide equality.
     */
    @Override
    public int hashCode() {
        return "home".hashCode();
    }

    @Override
    public String toString() {
        return "Home";
    }
}
