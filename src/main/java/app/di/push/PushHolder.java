/*
 * Static push injector slot, null until some code assigns an instance.
 */
package app.di.push;

public final class PushHolder {
    public static PushInjector injector;
}
