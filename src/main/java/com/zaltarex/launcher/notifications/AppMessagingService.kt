/*
 * Receives push messages and passes each one to every MessageHandler in the injected set. The set
 * is injected in onCreate, which the service runs before any message is delivered.
 */
package com.zaltarex.launcher.notifications

import app.di.ComponentHolder
import app.notification.MessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class AppMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var messageHandlers: Set<MessageHandler>

    override fun onCreate() {
        super.onCreate()
        ComponentHolder.component.injectMessagingService(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Every handler sees every message.
        messageHandlers.forEach { it.handle(message) }
    }
}
