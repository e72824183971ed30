/*
 * Wraps each settings-screen composable body in a ComposableLambda singleton, so call sites can
 * pass one shared instance instead of building a new lambda on every recomposition. Each field
 * pairs one INSTANCE object with an integer key and the flag false. The values are stored during
 * static initialisation, when this class is first used. Callers read the fields directly, and
 * nothing here holds mutable state. Because the class is abstract, it cannot be instantiated
 * itself.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenLambdas {
    /**
     * The first argument is the group key that Compose uses to match this lambda's group between
     * compositions, so every key in this class must be unique. The false argument turns off
     * tracking for the wrapped body, which suits a body captured once and never swapped.
     */
    public static final ComposableLambda cancelLabelSmallLambda = ComposableLambdaKt.composableLambdaInstance(2089475856, false, CancelLabelSmallLambda.INSTANCE);

    public static final ComposableLambda cancelTextButtonLambda = ComposableLambdaKt.composableLambdaInstance(-910964388, false, CancelTextButtonLambda.INSTANCE);

    public static final ComposableLambda logoutTitleText = ComposableLambdaKt.composableLambdaInstance(-905287753, false, LogoutTitleTextLambda.INSTANCE);

    public static final ComposableLambda logoutMessageText = ComposableLambdaKt.composableLambdaInstance(433204502, false, LogoutMessageTextLambda.INSTANCE);

    public static final ComposableLambda logoutButtonLabel = ComposableLambdaKt.composableLambdaInstance(707018398, false, LogoutButtonLabelLambda.INSTANCE);

    public static final ComposableLambda settingsPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(-1961263030, false, SettingsPlaceholderLambda.INSTANCE);

    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-566899121, false, BackIconLambda.INSTANCE);

    public static final ComposableLambda addIconLambda = ComposableLambdaKt.composableLambdaInstance(-1710219823, false, AddIconLambda.INSTANCE);

    public static final ComposableLambda refreshIconLambda = ComposableLambdaKt.composableLambdaInstance(-1272613176, false, RefreshIconLambda.INSTANCE);

    public static final ComposableLambda editIconLambda = ComposableLambdaKt.composableLambdaInstance(2042212753, false, EditIconLambda.INSTANCE);

    public static final ComposableLambda wireGuardTunnelController = ComposableLambdaKt.composableLambdaInstance(1585969347, false, WireGuardTunnelControllerLambda.INSTANCE);

    public static final ComposableLambda profilePinTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1451270022, false, ProfilePinTitleLambda.INSTANCE);

    public static final ComposableLambda itemRenderer = ComposableLambdaKt.composableLambdaInstance(-154576255, false, ItemRendererLambda.INSTANCE);

    public static final ComposableLambda channelSelectAction = ComposableLambdaKt.composableLambdaInstance(-1758837452, false, ChannelSelectActionLambda.INSTANCE);

    public static final ComposableLambda profileDeleteTextLambda = ComposableLambdaKt.composableLambdaInstance(-2088951369, false, ProfileDeleteTextLambda.INSTANCE);

    public static final ComposableLambda applicationComponent = ComposableLambdaKt.composableLambdaInstance(2013003355, false, ApplicationComponentLambda.INSTANCE);

    public static final ComposableLambda channelClickAction = ComposableLambdaKt.composableLambdaInstance(-102000704, false, ChannelClickActionLambda.INSTANCE);

    public static final ComposableLambda contentItemClickAction = ComposableLambdaKt.composableLambdaInstance(-318328157, false, ContentItemClickActionLambda.INSTANCE);

    public static final ComposableLambda dramaFeedState = ComposableLambdaKt.composableLambdaInstance(-1515184834, false, DramaFeedStateLambda.INSTANCE);

    public static final ComposableLambda sortOptionAction = ComposableLambdaKt.composableLambdaInstance(-96647278, false, SortOptionActionLambda.INSTANCE);

    public static final ComposableLambda channelListComposablesKt = ComposableLambdaKt.composableLambdaInstance(294929549, false, ChannelListComposablesLambda.INSTANCE);

    public static final ComposableLambda channelListState = ComposableLambdaKt.composableLambdaInstance(1163082022, false, ChannelListStateLambda.INSTANCE);

    public static final ComposableLambda categorySelectionHandler = ComposableLambdaKt.composableLambdaInstance(214295339, false, CategorySelectionHandlerLambda.INSTANCE);

    public static final ComposableLambda vpnUiState = ComposableLambdaKt.composableLambdaInstance(-1281135213, false, VpnUiStateLambda.INSTANCE);

    public static final ComposableLambda issueReportTarget = ComposableLambdaKt.composableLambdaInstance(1301769816, false, IssueReportTargetLambda.INSTANCE);

    /**
     * To add a field, add another INSTANCE-style object and pick a key not used above. Reusing a
     * key would let two groups be matched as the same one during recomposition.
     */
    public static final ComposableLambda contentTypeMappings = ComposableLambdaKt.composableLambdaInstance(1653172683, false, ContentTypeMappingsLambda.INSTANCE);
}
