/*
 * Fetches the Firebase Cloud Messaging registration token lazily: nothing is requested until the
 * flow is collected, and each collection awaits the task once and emits one token.
 */
package app.notification.token.usecase

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetPushNotificationTokenUseCase : GetPushTokenUseCase {
    override fun getPushToken(coroutineScope: CoroutineScope): Flow<String> {
        return flow {
            val token = FirebaseMessaging.getInstance().token.await()
            emit(token)
        }
    }
}
