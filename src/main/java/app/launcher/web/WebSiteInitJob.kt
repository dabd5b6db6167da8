package app.launcher.web

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge

/**
 * Runs the push notification token update in [scope] for each value from [onUserInitedJs]
 * and reports failures through [tokenEvents]
 */
suspend fun WebPageViewModel.webSiteInit(
    scope: CoroutineScope,
    onUserInitedJs: Flow<String>
) {
    // Token updates for separate values run concurrently. After the first failure the flow
    // completes, so later values are not handled.
    onUserInitedJs
        .flatMapMerge { updateTokenUseCase.syncToken(scope, it) }
        .catch { tokenEvents.accept(viewModelScope, "Failure: ${it.localizedMessage}") }
        .collect {
            Log.i("WebSiteVm", "updatePushNotificationTokenUseCase ok")
        }
}
