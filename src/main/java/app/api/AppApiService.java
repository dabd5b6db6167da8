/*
 * Declares the single Retrofit call, which posts a push-token request body to the bind-device path
 * as a Kotlin suspend function.
 */
package app.api;

import com.zaltarex.launcher.data.network.models.UpdatePushNotificationTokenRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppApiService {
    @POST("/api/user/bind-device")
    Object bindDevice(@Body UpdatePushNotificationTokenRequest updatePushNotificationTokenRequest, Continuation<? super Unit> continuation);
}
