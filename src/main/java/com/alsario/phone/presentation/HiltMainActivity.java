/*
 * Base class that connects MainActivity to Hilt. The constructor registers
 * MainActivityContextListener for field injection, componentManager() creates one
 * ActivityComponentManager lazily under a lock, and both generatedComponent() and the default
 * view-model factory use it. onCreate takes the saved-state holder from that manager when the
 * application is Hilt-enabled, and onDestroy clears it.
 */
package com.alsario.phone.presentation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltMainActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Created lazily in {@link #componentManager()}.
   */
  public volatile ActivityComponentManager activityComponentManager;

  /**
   * Used only as the monitor for creating the component manager, so threads that build it never
   * block on the activity itself.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the members of this activity have already been injected.
   */
  public boolean injected = false;

  public HiltMainActivity() {
    super();

    // Inject the members once a context is available.
    addOnContextAvailableListener(new MainActivityContextListener((MainActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked first read see a fully built
   * manager, and the second check under componentLock stops two threads from each creating one.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
        synchronized (componentLock) {
            if (activityComponentManager == null) {
              activityComponentManager = new ActivityComponentManager(this);
            }
        }
    }
    return activityComponentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder is given the activity's default view-model creation extras; a valid
      // one keeps its own.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application check in onCreate failed, and the null check then
    // skips clearing it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
