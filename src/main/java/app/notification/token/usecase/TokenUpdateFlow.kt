/*
 * Each collect call collects the upstream again, and each token waits for saveToken to return
 * before the downstream sees Unit, so an exception while saving ends the flow.
 */
package app.notification.token.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Saves each upstream token for the user, then emits Unit downstream.
internal class TokenUpdateFlow(
    private val upstream: Flow<String>,
    private val impl: PushTokenUpdateUseCaseImpl,
    private val userId: String
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                impl.repository.saveToken(userId, value)
                collector.emit(Unit)
            }
        })
    }
}
