/*
 * Wraps KeyModule.provide in a Factory<Boolean>, so get() and the static provide() return true
 * every time. create() hands out the one shared instance from InstanceHolder and never allocates
 * another.
 */
package com.alsario.phone.presentation.screens.setup;

import dagger.internal.Factory;

public final class SetupWizardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupWizardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupWizardViewModel_HiltModules.KeyModule.provide();
  }

  // Lazily created singleton instance of this factory.
  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first accessed, i.e. on the first create() call.
     */
    private static final SetupWizardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupWizardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
