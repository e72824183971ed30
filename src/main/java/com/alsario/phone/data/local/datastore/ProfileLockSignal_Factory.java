/*
 * Supplies ProfileLockSignal objects, which need no dependencies. create returns the shared
 * ProfileLockSignalHolder.INSTANCE factory rather than allocating one, while get() and newInstance
 * build a new signal on every call.
 */
package com.alsario.phone.data.local.datastore;

import dagger.internal.Factory;

import app.datastore.ProfileLockSignal;
import app.datastore.ProfileLockSignalHolder;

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
}
