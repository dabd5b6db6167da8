/*
 * Exposes an observable list of apps and a way to reload it.
 */
package app.repo.apps;

import app.model.AppModel;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AppsRepository {
    Flow<List<AppModel>> observeApps();

    void refreshApps();
}
