/*
 * A factory that supplies the boolean from KeyModule.provide, shared through one lazily created
 * instance.
 */
package com.alsario.phone.presentation.components;

public final class ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
    public static ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.instance();
    }

    public static boolean provide() {
        return ReportIssueViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the value, which is always true because KeyModule.provide returns a constant.
        return Boolean.valueOf(ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * The holder class is initialised on first access, so INSTANCE is created once when create is
     * first called and reused after that.
     */
    public static final class InstanceHolder {
        private static final ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ReportIssueViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
