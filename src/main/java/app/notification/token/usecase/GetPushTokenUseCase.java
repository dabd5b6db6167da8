package app.notification.token.usecase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * TokenUseCaseFactory creates the GetPushNotificationTokenUseCase implementation, and the component keeps
 * one instance.
 */
public interface GetPushTokenUseCase {
    Flow<String> getPushToken(CoroutineScope scope);
}
