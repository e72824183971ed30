/*
 * Exposes KeyModule.provide as a Factory<Boolean>: get() and the static provide() both forward to
 * it, so every call yields true. create() never builds a new object and always returns the
 * instance from InstanceHolder.
 */
package com.alsario.phone.presentation.screens.setup;

import dagger.internal.Factory;

public final class SetupWizardGateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupWizardGateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupWizardGateViewModel_HiltModules.KeyModule.provide();
  }

  // Lazily created singleton instance of this factory.
  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which happens on the first create() call.
     */
    private static final SetupWizardGateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupWizardGateViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
