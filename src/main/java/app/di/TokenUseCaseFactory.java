package app.di;

import java.util.Objects;

import app.notification.token.usecase.GetPushTokenUseCase;
import app.notification.token.usecase.GetPushTokenUseCaseImpl;

import javax.inject.Provider;

/**
 * Creates a new GetPushTokenUseCaseImpl on each call. The component wraps this factory in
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
        return new GetPushTokenUseCaseImpl();
    }
}
