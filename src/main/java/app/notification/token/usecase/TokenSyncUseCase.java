package app.notification.token.usecase;

import task.eventloop.a0;

import kotlin.Unit;

/**
 * AppComponent returns this, built by TokenSyncFactory as PushTokenUpdateUseCaseImpl.
 */
public interface TokenSyncUseCase {
    h.a.s1.b<Unit> syncToken(a0 scope, String token);
}
