/*
 * Suspend contract that saves a push token for a user id.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenRepository {
    Object saveToken(String userId, String pushToken, Continuation<? super Unit> continuation);
}
