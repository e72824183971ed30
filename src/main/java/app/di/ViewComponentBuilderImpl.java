/*
 * Builds the component of a Hilt view, inside an activity or inside a fragment: ViewComponentImpl
 * stands for both kinds and holds no bindings, so one builder serves both entry points.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder,
    ViewWithFragmentComponentBuilder {

  public View view;

  @Override
  public ViewComponentBuilderImpl view(final View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponentImpl build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponentImpl();
  }
}
