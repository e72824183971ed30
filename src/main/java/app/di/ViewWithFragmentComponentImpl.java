/*
 * Serves views placed inside fragments. It forwards view model factory requests to its activity
 * component and creates builders for nested views.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {

  public final ActivityComponentImpl activityComponentImpl;

  public ViewWithFragmentComponentImpl(
      final SingletonComponentImpl singletonComponentImpl,
      final ActivityRetainedComponentImpl activityRetainedComponentImpl,
      final ActivityComponentImpl activityComponentImpl) {
    this.activityComponentImpl = activityComponentImpl;
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new ViewComponentBuilderImpl();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegating here gives such views the same key map and view model builder wiring as their
    // activity.
    return activityComponentImpl.getHiltInternalFactoryFactory();
  }
}
