/*
 * Receives module install service callbacks over binder and routes them to one ResultCallback.
 * onTransact decodes a Status and then a response parcelable for each transaction code, checks
 * that nothing is left in the parcel, and calls the matching interface method. callbackType is
 * fixed at construction and decides which of those methods may deliver, so each stub instance
 * serves exactly one kind of request.
 */
package app.moduleinstall;

import app.compat.ResultDelivery;

import tasks.ResultCallback;

import base.AidlStub;
import base.ParcelHelpers;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallCallbacksStub extends AidlStub implements ModuleInstallCallbacks {
    /**
     * 0 accepts only availability results and 1 only install results; any other value makes both
     * result methods throw.
     */
    public final int callbackType;
    public final ResultCallback callback;

    /** Bridges AIDL-style callbacks to a generic ResultCallback. */
    public ModuleInstallCallbacksStub(int callbackType, ResultCallback callback) {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
        this.callbackType = callbackType;
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Code 1 carries an availability result and code 2 an install result; each is read as
        // Status first, then the response, and that order must match the sender.
        if (code != 1) {
            if (code != 2) {
                // Codes 3 and 4 are still fully read and checked for trailing data before
                // throwing, so a malformed parcel fails in the parcel check first.
                if (code == 3) {
                    Status status = (Status) ParcelHelpers.readParcelable(data, Status.CREATOR);
                    ModuleInstallIntentResponse response = (ModuleInstallIntentResponse) ParcelHelpers.readParcelable(data,
                            ModuleInstallIntentResponse.CREATOR);
                    ParcelHelpers.checkNoMoreData(data);
                    throw new UnsupportedOperationException();
                }
                if (code == 4) {
                    Status status = (Status) ParcelHelpers.readParcelable(data, Status.CREATOR);
                    ParcelHelpers.checkNoMoreData(data);
                    throw new UnsupportedOperationException();
                }
                // Unknown codes return false, telling the caller of onTransact the transaction was
                // not handled here.
                return false;
            }
            Status status = (Status) ParcelHelpers.readParcelable(data, Status.CREATOR);
            ModuleInstallResponse response = (ModuleInstallResponse) ParcelHelpers.readParcelable(data, ModuleInstallResponse.CREATOR);
            ParcelHelpers.checkNoMoreData(data);
            onModuleInstallResult(status, response);
        } else {
            Status status = (Status) ParcelHelpers.readParcelable(data, Status.CREATOR);
            ModuleAvailabilityResponse response = (ModuleAvailabilityResponse) ParcelHelpers.readParcelable(data,
                    ModuleAvailabilityResponse.CREATOR);
            ParcelHelpers.checkNoMoreData(data);
            onModuleAvailabilityResult(status, response);
        }
        return true;
    }

    @Override
    public void onModuleInstallResult(Status status, ModuleInstallResponse response) {
        // A stub built for availability checks (type 0) that receives an install result throws
        // instead of completing its callback with the wrong response type.
        switch (callbackType) {
            case 1:
                ResultDelivery.deliver(status, response, callback);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onModuleAvailabilityResult(Status status, ModuleAvailabilityResponse response) {
        // Only type 0 may deliver availability results; a type 1 stub throws here.
        switch (callbackType) {
            case 0:
                ResultDelivery.deliver(status, response, callback);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
