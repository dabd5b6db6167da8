/*
 * Static injector slot shared process-wide; stays null until some code assigns it.
 */
package app.di.appsinfo;

public final class AppsInfoHolder {
    public static AppsInfoInjector injector;
}
