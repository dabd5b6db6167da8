package app.di;

import java.util.Objects;

import app.notification.token.usecase.GetPushTokenUseCase;
import app.notification.token.usecase.GetPushNotificationTokenUseCase;

import javax.inject.Provider;

/**
 * Creates a new GetPushNotificationTokenUseCase on each call. The component wraps this factory in
 * DoubleCheck, so it runs once.
 */
public final class TokenUseCaseFactory implements Provider<GetPushTokenUseCase> {
    public final AppModule module;

    public TokenUseCaseFactory(AppModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public GetPushTokenUseCase get() {
        Objects.requireNonNull(this.module);
        return new GetPushNotificationTokenUseCase();
    }
}
