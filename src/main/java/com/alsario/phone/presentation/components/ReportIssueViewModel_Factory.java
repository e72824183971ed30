/*
 * Builds ReportIssueViewModel instances from two providers, fetching a Context and a
 * ParityRepository on each get call.
 */
package com.alsario.phone.presentation.components;

import android.content.Context;

import com.alsario.phone.data.repository.ParityRepository;

import javax.inject.Provider;

public final class ReportIssueViewModel_Factory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ParityRepository> parityRepositoryProvider;
    public ReportIssueViewModel_Factory(Provider<Context> provider, Provider<ParityRepository> provider2) {
        this.contextProvider = provider;
        this.parityRepositoryProvider = provider2;
    }

    public static ReportIssueViewModel_Factory create(Provider<Context> provider, Provider<ParityRepository> provider2) {
        return new ReportIssueViewModel_Factory(provider, provider2);
    }

    /**
     * A static path that builds the view model directly from ready values, without going through
     * providers.
     */
    public static ReportIssueViewModel newInstance(Context context, ParityRepository parityRepository) {
        return new ReportIssueViewModel(context, parityRepository);
    }

    @Override
    public ReportIssueViewModel get() {
        // Both providers are queried again on every call, so each get returns a new view model
        // built from whatever they yield at that moment.
        return ReportIssueViewModel_Factory.newInstance((Context)this.contextProvider.get(), (ParityRepository)this.parityRepositoryProvider.get());
    }
}
