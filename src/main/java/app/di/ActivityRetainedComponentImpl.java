/*
 * Represents the scope that survives activity recreation. It keeps the singleton parent, exposes
 * one retained lifecycle and creates builders for the activity components beneath it.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public final Provider activityRetainedLifecycleProvider;

  public final SingletonComponentImpl singletonComponentImpl;

  public ActivityRetainedComponentImpl(final SingletonComponentImpl singletonComponentImpl) {
    this.activityRetainedComponentImpl = this;
    this.singletonComponentImpl = singletonComponentImpl;
    // DoubleCheck.provider wraps the factory so that every getActivityRetainedLifecycle call
    // shares one lifecycle object for this component.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Returns a new builder on each call, given the same two parents that ActivityComponentImpl's
    // constructor takes.
    return new ActivityComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return ((ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get());
  }
}
