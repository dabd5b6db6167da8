/*
 * Saves a push token by posting the user id and token together to the bind-device API as a suspend
 * call.
 */
package app.repository;

import com.zaltarex.launcher.data.network.models.UpdatePushNotificationTokenRequest;

import app.api.AppApiService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class TokenRepositoryImpl implements TokenRepository {
    public final AppApiService service;

    public TokenRepositoryImpl(AppApiService appApiService) {
        Intrinsics.checkNotNullParameter(appApiService, "service");
        this.service = appApiService;
    }

    @Override // app.repository.TokenRepository
    public Object saveToken(String userId, String pushToken, Continuation<? super Unit> continuation) {
        Object bindDevice = this.service.bindDevice(new UpdatePushNotificationTokenRequest(userId, pushToken), continuation);
        // When the call suspends, the marker is returned so the coroutine machinery resumes the
        // caller later. Otherwise the call's result is dropped and Unit is returned.
        if (bindDevice == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return bindDevice;
        }
        return Unit.INSTANCE;
    }
}
