/*
 * Receives OpenVPN status callbacks through the remote-service stub and hands each one to the
 * owning OpenVpnController as a block started on the controller's scope. Only the connection status
 * and date are passed along.
 */
package com.alsario.phone.core.vpn;

import de.blinkt.openvpn.api.IOpenVPNStatusCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StatusCallback extends IOpenVPNStatusCallback.Stub {
    public final OpenVpnController this$0;

    public StatusCallback(OpenVpnController controller) {
        this.this$0 = controller;
    }

    @Override
    public final void newStatus(String currentStatus, String connectionStatus, String date, String connectionLevel) {
        OpenVpnController controller = this.this$0;
        BuildersKt.launch(controller.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            StatusPublisherKt.publishStatus(controller, connectionStatus, date);
            return Unit.INSTANCE;
        });
    }
}
