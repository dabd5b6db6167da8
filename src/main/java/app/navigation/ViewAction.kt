/*
 * Hands one-off values to whoever is collecting right now, sending each from a coroutine launched
 * in the caller's scope so the caller never waits.
 */
package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ViewAction<T : Any> {
    /**
     * With no replay and no buffer, a value sent while nobody collects is lost; otherwise emit
     * suspends until every collector has taken it.
     */
    private val mutableFlow =
        MutableSharedFlow<T>(
            replay = 0,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    val flow: Flow<T> = mutableFlow

    fun accept(coroutineScope: CoroutineScope, element: T) {
        coroutineScope.launch {
            mutableFlow.emit(element)
        }
    }
}
