/*
 * Stand-in for the AIDL interface de.blinkt.openvpn.api.IOpenVPNStatusCallback of the external
 * "OpenVPN for Android" app (ics-openvpn), which no package registry serves. It is written the way
 * AIDL-generated Java looks (an interface with a Stub), with only what the app uses: the app
 * extends Stub to receive status changes.
 */
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives the OpenVPN app's status changes. */
public interface IOpenVPNStatusCallback extends IInterface {

  /** Base class of a callback the app registers with the service. */
  abstract class Stub extends Binder implements IOpenVPNStatusCallback {
    private static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNStatusCallback";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }

  /**
   * A status change of profile {@code uuid}: its {@code state} name, a {@code message} and the
   * {@code level}.
   */
  void newStatus(String uuid, String state, String message, String level) throws RemoteException;
}
