package app.di.appsinfo;

/**
 * Builder for AppsInfoComponent; callers build the component directly and pass none.
 */
public final class AppsInfoComponentBuilder {
}
