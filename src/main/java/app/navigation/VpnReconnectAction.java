/*
 * Callback bound to a SecureAccessGateViewModel that asks the view model to reconnect each time it
 * is invoked.
 */
package app.navigation;

import com.alsario.phone.presentation.vpn.SecureAccessGateViewModel;

public final class VpnReconnectAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final SecureAccessGateViewModel viewModel;

    public VpnReconnectAction(SecureAccessGateViewModel secureAccessGateViewModel, int i) {
        this.index = i;
        this.viewModel = secureAccessGateViewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches call reconnect, so any int index gives the same behaviour.
        switch (this.index) {
            case 0:
                this.viewModel.reconnect();
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.reconnect();
                return kotlin.Unit.INSTANCE;
        }
    }
}
