/*
 * Receives the App Set ID result over Binder and completes a ResultCallback with it. The
 * constructor registers the stub under the callback interface descriptor, and onTransact checks
 * incoming transactions against it. The reply is completed either with the decoded AppSetIdInfo or
 * with an exception built from the returned Status.
 */
package appset;

import appsetapi.AppSetIdInfo;

import async.ResultCallback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.u_2;

public final class AppSetIdCallbackStub extends Binder implements IInterface {
    public final ResultCallback callback;

    public AppSetIdCallbackStub(ResultCallback resultCallback) {
        this.callback = resultCallback;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        AppSetIdInfo appSetIdInfo;
        // Codes above IBinder.LAST_CALL_TRANSACTION (0xFFFFFF) are system transactions that Binder
        // itself handles. Application codes must carry the matching interface token, or
        // enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Only transaction code 1 is understood; any other code, including system codes the
        // superclass declined, is reported as unhandled.
        if (code != 1) {
            return false;
        }
        Parcelable.Creator creator = Status.CREATOR;
        int parcelFlag = ParcelUtils.flag;
        // Each parcelable is preceded by an int marker, where 0 means absent and anything else
        // means the object follows. The Status read must therefore come before the result read.
        Status status = (Status) (data.readInt() == 0 ? null : creator.createFromParcel(data));
        Parcelable.Creator creator2 = zzc.CREATOR;
        zzc appSetResult = (zzc) (data.readInt() == 0 ? null : creator2.createFromParcel(data));
        if (appSetResult != null) {
            appSetIdInfo = new AppSetIdInfo(appSetResult.x, appSetResult.y);
        } else {
            appSetIdInfo = null;
        }
        ResultCallback resultCallback = this.callback;
        // A non-positive status code completes the callback with the info, which is null when no
        // result object was sent; a positive code fails the callback instead.
        if (status.x <= 0) {
            resultCallback.setResult(appSetIdInfo);
        } else {
            resultCallback.setException(u_2.m(status));
        }
        return true;
    }
}
