/*
 * Builds an AppListViewModelFactory around the repository taken from its provider, creating a new
 * factory on every get() call.
 */
package app.di.appsinfo;

import app.applist.AppListViewModelFactory;
import app.repo.apps.AppsRepository;

import javax.inject.Provider;

public final class AppsInfoFactory implements Provider<AppListViewModelFactory> {
    public final AppsInfoModule module;
    public final Provider<AppsRepository> appsRepositoryProvider;

    @Override
    public AppListViewModelFactory get() {
        // The repository is fetched before the module check, so a null module still triggers one
        // repository lookup.
        AppsRepository appsInfoManager = appsRepositoryProvider.get();
        // fails with a NullPointerException when no module was given
        this.module.getClass();
        return new AppListViewModelFactory(appsInfoManager);
    }

    public AppsInfoFactory(AppsInfoModule module, Provider<AppsRepository> appsRepositoryProvider) {
        this.module = module;
        this.appsRepositoryProvider = appsRepositoryProvider;
    }
}
