/*
 * Builds the fragment-level component (ViewWithFragmentComponentImpl). ActivityComponentImpl
 * fills the three parent fields after construction; the fragment is required.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * build checks only the fragment, not the three parent fields, so they must all be assigned before
 * build or the new component receives null parents.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

  public SingletonComponentImpl singletonComponentImpl;

  public ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ActivityComponentImpl activityComponentImpl;

  public Fragment fragment;

  @Override
  public FragmentComponentBuilder fragment(final Fragment fragment) {
    // Rejects null at once with a NullPointerException; calling again replaces the fragment.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws IllegalStateException when fragment was never set; only the parents are passed on.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new ViewWithFragmentComponentImpl(singletonComponentImpl,
        activityRetainedComponentImpl, activityComponentImpl);
  }
}
