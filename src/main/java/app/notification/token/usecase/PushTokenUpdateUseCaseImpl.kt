/*
 * Syncs the device's push token for a user by wrapping the token flow in a TokenUpdateFlow that
 * saves each token to the repository; the flow is cold, so nothing is fetched or saved until it is
 * collected.
 */
package app.notification.token.usecase

import app.repository.TokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class PushTokenUpdateUseCaseImpl(
    private val getPushNotificationTokenUseCase: GetPushTokenUseCase,
    val repository: TokenRepository
) : TokenSyncUseCase {
    override fun syncToken(coroutineScope: CoroutineScope, userId: String): Flow<Unit> {
        return getPushNotificationTokenUseCase.getPushToken(coroutineScope).updateStorage(userId)
    }

    private fun Flow<String>.updateStorage(userId: String): Flow<Unit> {
        return TokenUpdateFlow(
            upstream = this,
            impl = this@PushTokenUpdateUseCaseImpl,
            userId = userId
        )
    }
}
