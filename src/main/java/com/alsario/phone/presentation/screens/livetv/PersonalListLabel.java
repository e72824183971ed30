/*
 * Composable body that renders a user channel list's name as text. It is created with that list
 * and with whether the list is selected, and the composer runs it with a change mask.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import com.alsario.phone.domain.model.UserChannelList;

/** Label text of a personal list entry (its name, semi-bold when selected). */
public final class PersonalListLabel implements kotlin.jvm.functions.Function2 {
    public final UserChannelList $userList;
    public final boolean $isSelected;

    public PersonalListLabel(UserChannelList userList, boolean isSelected) {
        this.$userList = userList;
        this.$isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // Skip rule: when mask & 3 equals 2 and the composer is skipping, the previous output is
        // kept. For example, mask 2 may skip, while mask 0 always recomposes.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(187904878, intValue, -1, "com.alsario.phone.presentation.screens.livetv.PersonalListsRow.<anonymous>.<anonymous>.<anonymous> (LiveTVScreen.kt:424)");
            }
            // The text is the list's name. Selected lists are semi-bold and others are normal, so
            // a change in selection must recompose this body.
            TextKt.Text__4IGK_g(this.$userList.getName(), null, 0L, 0L, null, this.$isSelected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
