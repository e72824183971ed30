/*
 * Builds AdultUnlockSession objects, which need no inputs, so get() simply hands off to
 * newInstance().
 */
package com.alsario.phone.data.local.session;

import dagger.internal.Factory;

import session.AdultUnlockSession;

public final class AdultUnlockSession_Factory implements Factory<AdultUnlockSession> {
  @Override
  public AdultUnlockSession get() {
    return newInstance();
  }

  public static AdultUnlockSession_Factory create() {
    // Returns the factory kept in the holder's static field instead of building a new one.
    return AdultUnlockSessionFactoryHolder.INSTANCE;
  }

  public static AdultUnlockSession newInstance() {
    return new AdultUnlockSession();
  }

  /** Holds the one shared factory, built when the holder is first loaded. */
  private static final class AdultUnlockSessionFactoryHolder {
    static final AdultUnlockSession_Factory INSTANCE = new AdultUnlockSession_Factory();
  }
}
