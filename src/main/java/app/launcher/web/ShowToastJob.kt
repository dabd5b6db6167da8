package app.launcher.web

import android.widget.Toast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Shows a toast with value from [event] on collect
 */
suspend fun WebPageFragment.showToastJob(
    event: Flow<String>
) {
    // Each value shows one long toast, and this suspends until the flow completes.
    event.collect {
        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
    }
}
