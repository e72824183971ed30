/*
 * Restarts one of seven composables with the arguments captured at construction, so Compose can
 * run that composable's scope again on its own. The invoke method switches on classId and casts
 * the three stored objects to the types the chosen target takes: the purchase offer buttons, a
 * device replace item, an EPG program chip, the video player, the setup profile step, a language
 * option or a bottom navigation item. Each branch rebuilds the changed flags from $changed the
 * same way before the call. The fields are final, so one instance always restarts the same target
 * with the same values.
 */
package com.alsario.phone.presentation.purchase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.core.utils.LanguageManager;
import com.alsario.phone.domain.model.Device;
import com.alsario.phone.domain.model.EPGProgram;
import com.alsario.phone.presentation.player.ExoPlayerManager;
import com.alsario.phone.presentation.screens.auth.LoginScreenComposablesKt;
import com.alsario.phone.presentation.screens.livetv.EPGScreenKt;
import com.alsario.phone.presentation.screens.player.PlayerControls;
import com.alsario.phone.presentation.screens.setup.SetupWizardScreenKt;

import java.util.List;

import settings.LanguageSelectorKt;
import app.navigation.BottomNavigationBarKt;
import app.navigation.NavItem;

public final class PurchaseScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Changed flags taken from the original call, reused on every restart instead of the flags
     * passed to invoke.
     */
    public final int $changed;
    /**
     * Third argument of the target: a callback for most branches, a Modifier for the video player.
     */
    public final Object $countdownPrice;
    /**
     * First stored argument, cast per branch to a List of offers, Device, EPGProgram,
     * ExoPlayerManager, String, Language or NavItem.
     */
    public final Object $offers;
    /**
     * Boolean passed unchanged as the second argument, or as the first for ProfileStep.
     */
    public final boolean $purchaseReady;
    // Selects which composable this lambda restarts.
    public final int classId;

    /**
     * General constructor; the caller must pair classId with objects of the types the matching
     * branch casts to, or invoke throws ClassCastException.
     */
    public PurchaseScreenLambda(Object offers, boolean purchaseReady, Object countdownPrice, int changed, int classId) {
        this.classId = classId;
        this.$offers = offers;
        this.$purchaseReady = purchaseReady;
        this.$countdownPrice = countdownPrice;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.classId;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (id) {
            case 0:
                num.intValue();
                // Sets the low bit of the stored flags before normalising them, so the restarted
                // call is not taken as unchanged input.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TitlePurchaseUiKt.PurchaseOfferButtons((List) this.$offers, this.$purchaseReady, (kotlin.jvm.functions.Function1) this.$countdownPrice, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                num.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LoginScreenComposablesKt.deviceReplaceItem((Device) this.$offers, this.$purchaseReady, (kotlin.jvm.functions.Function0) this.$countdownPrice, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                num.intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                EPGScreenKt.ProgramChip((EPGProgram) this.$offers, this.$purchaseReady, (kotlin.jvm.functions.Function0) this.$countdownPrice, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                num.intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PlayerControls.VideoPlayer((ExoPlayerManager) this.$offers, this.$purchaseReady, (Modifier) this.$countdownPrice, composer, changedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                num.intValue();
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // ProfileStep takes the boolean before the string, so the argument order differs
                // from every other branch.
                SetupWizardScreenKt.ProfileStep(this.$purchaseReady, (String) this.$offers, (kotlin.jvm.functions.Function2) this.$countdownPrice, composer, changedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                num.intValue();
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LanguageSelectorKt.LanguageOption((LanguageManager.Language) this.$offers, this.$purchaseReady, (kotlin.jvm.functions.Function0) this.$countdownPrice, composer, changedFlags6);
                return kotlin.Unit.INSTANCE;
            // Any classId outside 0 to 5, including negatives, ends up here and restarts
            // ModernNavItem.
            default:
                num.intValue();
                int changedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                BottomNavigationBarKt.ModernNavItem((NavItem) this.$offers, this.$purchaseReady, (kotlin.jvm.functions.Function0) this.$countdownPrice, composer, changedFlags7);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fixes classId to 4, so only the ProfileStep branch can run and the argument types always
     * match its casts.
     */
    public PurchaseScreenLambda(boolean purchaseReady, String offers, kotlin.jvm.functions.Function2 countdownPrice, int changed) {
        this.classId = 4;
        this.$purchaseReady = purchaseReady;
        this.$offers = offers;
        this.$countdownPrice = countdownPrice;
        this.$changed = changed;
    }
}
