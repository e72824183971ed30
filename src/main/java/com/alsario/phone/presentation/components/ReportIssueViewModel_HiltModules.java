/*
 * Declares the two modules that register ReportIssueViewModel with Hilt's view model lookup. One
 * binds the instance into the view model map, and the other contributes its key.
 */
package com.alsario.phone.presentation.components;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ReportIssueViewModel.class)
public final class ReportIssueViewModel_HiltModules {
    /**
     * The private constructor keeps this grouping class from being instantiated from outside.
     */
    private ReportIssueViewModel_HiltModules() {
    }

    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
            super();
        }

        /**
         * An abstract binding: Hilt supplies the implementation that places the view model into
         * the map for ViewModelComponent.
         */
        @HiltViewModelMap
        public abstract androidx.lifecycle.ViewModel binds(ReportIssueViewModel reportIssueViewModel);
    }

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
            super();
        }

        /**
         * The constant true marks ReportIssueViewModel's key as present in the key set.
         */
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
