/*
 * Supplies AppsFragment with its view-model factory. The constructor feeds a provider that reads
 * the repository from the app component into AppsInfoFactory. DoubleCheck wraps that factory, so
 * it is built once on first use and every later inject call reuses it.
 */
package app.di.appsinfo;

import app.applist.AppListViewModelFactory;
import app.applist.AppsFragment;
import app.di.AppComponent;
import app.repo.apps.AppsRepository;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppsInfoComponent implements AppsInfoInjector {
    public Provider<AppsRepository> appsRepositoryProvider;
    public Provider<AppListViewModelFactory> viewModelFactoryProvider;

    public AppsInfoComponent(AppsInfoModule module, AppComponent appComponent, AppsInfoComponentBuilder builder) {
        // This provider is not memoized: each get() asks the app component again. Only the
        // DoubleCheck wrapper below limits the fragment path to a single call.
        AppsRepositoryProvider repositoryProvider = new AppsRepositoryProvider(appComponent);
        appsRepositoryProvider = repositoryProvider;
        viewModelFactoryProvider = DoubleCheck.provider(new AppsInfoFactory(module, repositoryProvider));
    }

    @Override
    public void inject(AppsFragment fragment) {
        fragment.vmFactory = viewModelFactoryProvider.get();
    }

    public static class AppsRepositoryProvider implements Provider<AppsRepository> {
        public final AppComponent appComponent;

        @Override
        public AppsRepository get() {
            AppsRepository repository = appComponent.appsManager();
            // A null repository aborts injection with an exception rather than handing null to the
            // view-model factory.
            if (repository == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return repository;
        }

        public AppsRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }
}
