/*
 * Supplies four small composable bodies, each built around one MutableState: an icon button whose
 * icon reflects a Boolean visibility flag, a channel-list text button, an outlined text field
 * bound to a String, and a settings text button. Each branch caches its handler in the composer's
 * slot and builds it only on the first composition, because no inputs are compared.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alsario.phone.presentation.components.StateSetter;
import com.alsario.phone.presentation.screens.channellists.ChannelListsComposableSingletons;
import com.alsario.phone.presentation.screens.settings.SettingsScreenLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthActionLambda implements Function2 {
    /**
     * Selects the branch: 0, 1, 2, or any other value for the settings button.
     */
    public final int kind;
    /**
     * Despite its name, each kind uses this state differently: a Boolean in kind 0 and a String in
     * kind 2, while kinds 1 and the default only hand it to their action objects.
     */
    public final MutableState passwordState;

    public AuthActionLambda(MutableState mutableState, int i) {
        this.kind = i;
        this.passwordState = mutableState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // allows skipping.
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2046462594, intValue2, -1, "com.example.phone.presentation.screens.auth.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:333)");
                    }
                    // Replace group keys are fixed per branch, so each cached handler keeps its
                    // own slot.
                    composer2.startReplaceGroup(372224244);
                    Object rememberedValue = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    MutableState mutableState = this.passwordState;
                    // Only the Empty marker triggers creation, so the StateSetterAction built on
                    // the first composition, holding that first state object, is reused for as
                    // long as this slot lives.
                    if (rememberedValue == empty) {
                        rememberedValue = new StateSetterAction(mutableState, 4);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceGroup();
                    // PasswordVisibilityIcon reads the same state the click handler was built
                    // with, and its rememberComposableLambda key matches the trace key used inside
                    // that class.
                    IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(659662303, true, new PasswordVisibilityIcon(mutableState), composer2, 54), composer2, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-568589958, intValue, -1, "com.example.phone.presentation.screens.channellists.ChannelListsScreen.<anonymous>.<anonymous> (ChannelListsScreen.kt:204)");
                    }
                    composer3.startReplaceGroup(-1237996628);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateSetterAction(this.passwordState, 9);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    // Default mask 510 marks enabled as defaulted, so the false argument has no
                    // effect and the button uses TextButton's default.
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, ChannelListsComposableSingletons.lambda3, composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1940527597, intValue, -1, "com.example.phone.presentation.screens.channellists.NameDialog.<anonymous> (ChannelListsScreen.kt:349)");
                    }
                    MutableState mutableState2 = this.passwordState;
                    // Read on every composition so the field shows the current text; a non-String
                    // value would fail the cast.
                    String str = (String) mutableState2.getValue();
                    composer.startReplaceGroup(1179398560);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        // StateSetter is built once with 3 and passed as the field's Function1
                        // value-change handler.
                        rememberedValue3 = new StateSetter(mutableState2, 3);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    composer.endReplaceGroup();
                    // ChannelListsComposableSingletons.lambda11 fills the label slot; any argument
                    // whose bit is set in default mask 8257468 is replaced by OutlinedTextField's
                    // default.
                    OutlinedTextFieldKt.OutlinedTextField(str, (Function1) rememberedValue3, null, false, false, null, ChannelListsComposableSingletons.lambda11, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1572912, 12582912, 0, 8257468);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(712695033, intValue, -1, "com.example.phone.presentation.screens.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:187)");
                    }
                    composer4.startReplaceGroup(-1344046735);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        // ResetStateAction from the profile package is built once with 25, using
                        // the same first-composition caching as the other branches.
                        rememberedValue4 = new com.alsario.phone.presentation.screens.profile.ResetStateAction(this.passwordState, 25);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    composer4.endReplaceGroup();
                    // SettingsScreenLambdas.lambda2 supplies the button content.
                    ButtonKt.TextButton((Function0) rememberedValue4, null, false, null, null, null, null, null, null, SettingsScreenLambdas.lambda2, composer4, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
