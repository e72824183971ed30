/*
 * Stand-in for the AIDL interface de.blinkt.openvpn.api.IOpenVPNAPIService of the external
 * "OpenVPN for Android" app (ics-openvpn), which no package registry serves. It is written the way
 * AIDL-generated Java looks (an interface with a Stub that has asInterface), with only the calls
 * the app makes. It has no proxy for the OpenVPN app's process: asInterface returns a service only
 * for a binder in this process, so a remote binder yields null and the app reports the VPN service
 * unavailable.
 */
package de.blinkt.openvpn.api;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The OpenVPN app's remote API: approval intents, starting an inline profile, status callbacks. */
public interface IOpenVPNAPIService extends IInterface {

  /** Base class of a service implementation; asInterface turns a bound binder into the service. */
  abstract class Stub extends Binder implements IOpenVPNAPIService {
    private static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNAPIService";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /** The service behind {@code obj} when it is in this process, else null (no remote proxy). */
    public static IOpenVPNAPIService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IOpenVPNAPIService) {
        return (IOpenVPNAPIService) local;
      }
      return null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }

  /** Intent the user must confirm before {@code packageName} may use the API, else null. */
  Intent prepare(String packageName) throws RemoteException;

  /** Intent for the system VPN consent, or null when it is already granted. */
  Intent prepareVPNService() throws RemoteException;

  /** Starts a VPN from a whole inline OpenVPN config. */
  void startVPN(String inlineConfig) throws RemoteException;

  /** Stops the running VPN. */
  void disconnect() throws RemoteException;

  /** Registers {@code cb} to receive status changes. */
  void registerStatusCallback(IOpenVPNStatusCallback cb) throws RemoteException;

  /** Stops sending status changes to {@code cb}. */
  void unregisterStatusCallback(IOpenVPNStatusCallback cb) throws RemoteException;
}
