/*
 * Global slot for the graph, null until BaseApplication.onCreate assigns it.
 */
package app.di;

public final class ComponentHolder {
    public static final ComponentHolder INSTANCE = new ComponentHolder();
    public static AppComponent component;
}
