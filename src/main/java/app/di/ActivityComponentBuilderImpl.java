/*
 * Builds an activity component for Hilt's ActivityComponentManager from the singleton and
 * retained parents; the activity is required.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Parent components are fixed at construction; activity must be called before build, and each call
 * replaces the earlier activity.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(final SingletonComponentImpl singletonComponentImpl,
      final ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ActivityComponentBuilder activity(final Activity activity) {
    // A null activity fails here with a NullPointerException, so build never sees null from this
    // setter.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException when activity was never set; the activity is only checked, and
    // just the two parents reach ActivityComponentImpl.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }
}
