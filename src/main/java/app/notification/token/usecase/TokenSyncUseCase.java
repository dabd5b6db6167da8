/*
 * Syncs a user's push token and reports the result as a Flow of Unit.
 */
package app.notification.token.usecase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface TokenSyncUseCase {
    Flow<Unit> syncToken(CoroutineScope scope, String userId);
}
