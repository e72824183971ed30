/*
 * Declares no fields or methods, so a view component built from it holds no state and offers no
 * bindings of its own.
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent, GeneratedComponent,
    ViewWithFragmentComponent {

}
