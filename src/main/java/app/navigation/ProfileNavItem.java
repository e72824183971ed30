/*
 * Defines the single profile tab entry, giving NavItem its route, label string resource and a
 * filled and an outlined person icon.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.R;

public final class ProfileNavItem extends NavItem {
    /**
     * This is the only instance, and its route "profile" also appears in TopLevelRoutes.
     */
    public static final ProfileNavItem profile = new ProfileNavItem("profile", R.string.nav_profile, PersonKt.getPerson(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.PersonKt.getPerson(Icons.Outlined.INSTANCE));

    /**
     * Every ProfileNavItem compares equal whatever its fields hold, so hashCode returns one fixed
     * constant to stay consistent with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProfileNavItem;
    }

    @Override
    public final int hashCode() {
        return -1005638231;
    }

    @Override
    public final String toString() {
        return "Profile";
    }

    public ProfileNavItem(String str, int i, ImageVector imageVector, ImageVector imageVector2) {
        super(str, i, imageVector, imageVector2);
    }
}
