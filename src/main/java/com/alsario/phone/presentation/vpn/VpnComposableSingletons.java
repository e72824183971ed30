/*
 * Holds the VPN screen's composable lambdas, including the back icon, as static singletons built
 * once at class load. Each has a fixed key and tracking off, so composition reuses them instead of
 * making new lambdas.
 */
package com.alsario.phone.presentation.vpn;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VpnComposableSingletons {
    public static final ComposableLambda vpnScreenLambda1 =
        ComposableLambdaKt.composableLambdaInstance(-27118093, false,VpnScreenLambda1.INSTANCE);
    /**
     * Uses the same key that BackIconComposable passes to its trace start call, so trace events
     * line up with this lambda.
     */
    public static final ComposableLambda backIconLambda =
        ComposableLambdaKt.composableLambdaInstance(306183284, false,BackIconComposable.INSTANCE);
    public static final ComposableLambda vpnScreenLambda3 =
        ComposableLambdaKt.composableLambdaInstance(-1291328407, false,VpnScreenLambda3.INSTANCE);
    public static final ComposableLambda vpnScreenLambda4 =
        ComposableLambdaKt.composableLambdaInstance(-1656379331, false,VpnScreenLambda4.INSTANCE);
    public static final ComposableLambda vpnScreenLambda5 =
        ComposableLambdaKt.composableLambdaInstance(-1788017882, false,VpnScreenLambda5.INSTANCE);
    public static final ComposableLambda vpnScreenLambda6 =
        ComposableLambdaKt.composableLambdaInstance(528687492, false,VpnScreenLambda6.INSTANCE);
}
