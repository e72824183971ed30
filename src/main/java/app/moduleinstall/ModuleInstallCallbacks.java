/*
 * Declares the two results the module install service calls back with, each a Status plus a
 * response; ModuleInstallCallbacksStub implements both and decodes them from binder transactions.
 */
package app.moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

/**
 * Callbacks receiving module install service results.
 */
public interface ModuleInstallCallbacks extends IInterface {
    void onModuleInstallResult(Status status, ModuleInstallResponse response);
    void onModuleAvailabilityResult(Status status, ModuleAvailabilityResponse response);
}
