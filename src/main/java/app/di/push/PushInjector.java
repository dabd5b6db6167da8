/*
 * Contract for filling a WebPageFragment's dependencies, implemented by PushComponent.
 */
package app.di.push;

import app.launcher.web.WebPageFragment;

public interface PushInjector {
    void inject(WebPageFragment fragment);
}
