/*
 * Supplies ErrorMessages objects and makes a fresh one on every get; create returns the shared
 * factory held by InstanceHolder rather than building a new one.
 */
package com.alsario.phone.core.error;

import dagger.internal.Factory;

import app.error.ErrorMessages;

public final class ErrorHandler_Factory implements Factory<ErrorMessages> {
  @Override
  public ErrorMessages get() {
    return newInstance();
  }

  public static ErrorHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorMessages newInstance() {
    return new ErrorMessages();
  }

  /** Holds the one shared factory, built when the holder is first loaded. */
  private static final class InstanceHolder {
    static final ErrorHandler_Factory INSTANCE = new ErrorHandler_Factory();
  }
}
