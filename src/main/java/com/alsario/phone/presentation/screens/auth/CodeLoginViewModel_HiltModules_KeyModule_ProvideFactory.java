/*
 * Exposes CodeLoginViewModel's KeyModule flag as a Dagger Factory<Boolean>. It delegates to
 * KeyModule.provide(), which always returns true, and hands out one shared instance through
 * create().
 */
package com.alsario.phone.presentation.screens.auth;

import dagger.internal.Factory;

public final class CodeLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean on each call.
    return provide();
  }

  public static CodeLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return CodeLoginViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialized, which the
     * JVM does once and thread-safely.
     */
    private static final CodeLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CodeLoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CodeLoginViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
