/*
 * Takes the repository's app flow for observers and then requests a refresh, both once in the
 * constructor, so a refresh runs each time this view model is created.
 */
package app.applist;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.model.AppModel;
import app.repo.apps.AppsRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class AppListViewModel extends ViewModel {
    public final Flow<List<AppModel>> apps;

    public AppListViewModel(AppsRepository appsInfoManager) {
        super();
        Intrinsics.checkNotNullParameter(appsInfoManager, "appsInfoManager");
        this.apps = appsInfoManager.observeApps();
        appsInfoManager.refreshApps();
    }
}
