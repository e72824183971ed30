/*
 * Registers SectionViewModel in Hilt's view-model key set: KeyModule, installed in the activity-retained
 * component, contributes the class name that ActivityComponentImpl puts in the key map.
 */
package com.alsario.phone.presentation.screens.sections;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SectionViewModel.class
)
public final class SectionViewModel_HiltModules {
    private SectionViewModel_HiltModules() {
    }

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /** Marks the view model as present in the key set. */
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
