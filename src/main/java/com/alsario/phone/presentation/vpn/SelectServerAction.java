/*
 * Wraps a deferred action that selects a VPN server. invoke reads the held server's id and passes
 * it to VpnViewModel.selectServer.
 */
package com.alsario.phone.presentation.vpn;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.alsario.phone.domain.model.VpnServer;

public final class SelectServerAction implements Function0 {
    public final int mode;
    public final VpnViewModel viewModel;
    public final VpnServer server;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
            // The id is read when the action runs, not when it is created.
            String id = server.getId();
            viewModel.selectServer(id);
            return Unit.INSTANCE;
            }
            default: {
            String id = server.getId();
            viewModel.selectServer(id);
            return Unit.INSTANCE;
            }
        }
    }

    /**
     * The constructor takes mode last, after viewModel and server.
     */
    public SelectServerAction(VpnViewModel viewModel, VpnServer server, int mode) {
this.mode = mode;
        this.viewModel = viewModel;
        this.server = server;
    }
}
