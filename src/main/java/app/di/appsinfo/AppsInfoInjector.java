/*
 * Contract for filling an AppsFragment's dependencies, implemented by AppsInfoComponent.
 */
package app.di.appsinfo;

import app.applist.AppsFragment;

public interface AppsInfoInjector {
    void inject(AppsFragment fragment);
}
