package com.zaltarex.launcher.application

import app.core.BaseApplication
import app.di.ComponentHolder
import app.receiver.AppReceiver
import app.receiver.AppsReceiver
import javax.inject.Inject

class App : BaseApplication() {

    @Inject
    lateinit var appReceiver: AppReceiver

    @Inject
    lateinit var appsReceiver: AppsReceiver

    override fun onCreate() {
        super.onCreate()
        // BaseApplication.onCreate has stored the component by now.
        ComponentHolder.component.injectApp(this)
        // Both receivers refresh the apps list; each brings the filter for its broadcasts.
        registerReceiver(appReceiver, appReceiver.filter)
        registerReceiver(appsReceiver, appsReceiver.filter)
    }
}
