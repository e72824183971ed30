/*
 * Supplies ProfileLockSignal objects, which need no dependencies. create returns the shared
 * ProfileLockSignalHolder.INSTANCE factory rather than allocating one, while get() and newInstance
 * build a new signal on every call.
 */
package com.alsario.phone.data.local.datastore;

import dagger.internal.Factory;

import app.datastore.ProfileLockSignal;

public final class ProfileLockSignal_Factory implements Factory<ProfileLockSignal> {
  @Override
  public ProfileLockSignal get() {
    return newInstance();
  }

  public static ProfileLockSignal_Factory create() {
    return ProfileLockSignalHolder.INSTANCE;
  }

  public static ProfileLockSignal newInstance() {
    return new ProfileLockSignal();
  }

  /** Holds the one shared factory, built when the holder is first loaded. */
  private static final class ProfileLockSignalHolder {
    static final ProfileLockSignal_Factory INSTANCE = new ProfileLockSignal_Factory();
  }
}
