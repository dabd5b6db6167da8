/*
 * Stateless module; factories only require that an instance is non-null.
 */
package app.di.appsinfo;

public final class AppsInfoModule {}
