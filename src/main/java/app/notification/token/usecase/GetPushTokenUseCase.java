package app.notification.token.usecase;

import task.eventloop.a0;

/**
 * TokenUseCaseFactory creates the GetPushTokenUseCaseImpl implementation, and the component keeps
 * one instance.
 */
public interface GetPushTokenUseCase {
    h.a.s1.b<String> getPushToken(a0 scope);
}
