/*
 * Registers CategoryViewModel with Hilt's view-model lookup. BindsModule is installed in the
 * view-model component and binds the class into the Hilt view-model map as a ViewModel. KeyModule
 * is installed in the activity-retained component and contributes the class's key to the key set.
 */
package com.alsario.phone.presentation.screens.category;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = CategoryViewModel.class
)
public final class CategoryViewModel_HiltModules {
    private CategoryViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(CategoryViewModel vm);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        // Always returns true; the KeySet annotation is what places this view model's key in the
        // set.
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
