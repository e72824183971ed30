/*
 * Client-side binder proxy for the callbacks interface; it only hands its remote binder,
 * descriptor and size to AidlProxy.
 */
package app.moduleinstall;

import android.os.IBinder;

import base.AidlProxy;

public final class ModuleInstallCallbacksProxy extends AidlProxy {

    public ModuleInstallCallbacksProxy(IBinder remote, String descriptor, int transactSize) {
        super(remote, descriptor, transactSize);
    }
}
