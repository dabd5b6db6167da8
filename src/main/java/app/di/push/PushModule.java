/*
 * Stateless module; the token factory only checks that its instance is non-null.
 */
package app.di.push;

public final class PushModule {}
