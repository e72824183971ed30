/*
 * Defines the profile-switching entry that takes the profile tab's place as the last item of
 * NavItem.switchProfileNavItems, with filled and outlined switch-account icons.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SwitchAccountKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.R;

public final class SwitchProfileNavItem extends NavItem {
    /**
     * Its route "action_switch_profile" is not one of the strings in TopLevelRoutes.
     */
    public static final SwitchProfileNavItem switchProfile = new SwitchProfileNavItem("action_switch_profile", R.string.switch_profile, SwitchAccountKt.getSwitchAccount(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.SwitchAccountKt.getSwitchAccount(Icons.Outlined.INSTANCE));

    /**
     * Equality depends on type alone, so any two instances match and hashCode must stay a single
     * constant to agree with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SwitchProfileNavItem;
    }

    @Override
    public final int hashCode() {
        return -894284843;
    }

    @Override
    public final String toString() {
        return "SwitchProfile";
    }

    public SwitchProfileNavItem(String str, int i, ImageVector imageVector, ImageVector imageVector2) {
        super(str, i, imageVector, imageVector2);
    }
}
