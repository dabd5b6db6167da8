package com.zaltarex.launcher.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the whole process's lifecycle: the app is in front from its first started activity until
 * the last one stops.
 */
object AppLifecycleObserver : LifecycleEventObserver {
    @JvmField
    var isOpenActivityOnFront = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> isOpenActivityOnFront = true
            Lifecycle.Event.ON_STOP -> isOpenActivityOnFront = false
            else -> Unit
        }
    }
}
