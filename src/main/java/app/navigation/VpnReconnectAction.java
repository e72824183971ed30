/*
 * Callback bound to a SecureAccessGateViewModel that asks the view model to reconnect each time it
 * is invoked.
 */
package app.navigation;

import com.alsario.phone.presentation.vpn.SecureAccessGateViewModel;

public final class VpnReconnectAction implements T6.a_2 {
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
                return G6.q_2.a;
            default:
                this.viewModel.reconnect();
                return G6.q_2.a;
        }
    }
}
