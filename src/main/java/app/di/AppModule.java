/*
 * Empty module object; the network and token factories only null-check it.
 */
package app.di;

public final class AppModule {
}
