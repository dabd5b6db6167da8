package app.di.push;

/**
 * Builder for PushComponent; callers build the component directly and pass none.
 */
public final class PushComponentBuilder {
}
