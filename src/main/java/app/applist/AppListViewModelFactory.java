/*
 * Builds AppListViewModel from the repository given at construction. create ignores the requested
 * class and always returns that view model, so it suits only a provider asking for
 * AppListViewModel.
 */
package app.applist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repo.apps.AppsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AppListViewModelFactory implements ViewModelProvider.Factory {
    public final AppsRepository appsInfoManager;

    @Override
    public <VM extends ViewModel> VM create(Class<VM> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (VM) new AppListViewModel(this.appsInfoManager);
    }

    public AppListViewModelFactory(AppsRepository appsInfoManager) {
        super();
        Intrinsics.checkNotNullParameter(appsInfoManager, "appsInfoManager");
        this.appsInfoManager = appsInfoManager;
    }
}
