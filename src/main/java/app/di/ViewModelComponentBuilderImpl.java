/*
 * Collects the saved-state handle and lifecycle for one view model, then builds its component
 * under the singleton and retained parents. Both setters must be called before build.
 */
package app.di;

import dagger.internal.Preconditions;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public final SingletonComponentImpl singletonComponentImpl;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(final SingletonComponentImpl singletonComponentImpl,
      final ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(
      final SavedStateHandle handle) {
    // A null handle fails here with a NullPointerException, when it is set rather than at build.
    this.savedStateHandle = Objects.requireNonNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(
      final ViewModelLifecycle viewModelLifecycle) {
    // The same null rejection applies to the lifecycle; each setter returns this so calls can be
    // chained.
    this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // These checks guard against a setter that was never called, since each field stays null until
    // its setter runs.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // Fields are not reset after building, so a builder can build more than once; each call
    // creates a new component from the values set at that moment.
    return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl,
        savedStateHandle);
  }
}
