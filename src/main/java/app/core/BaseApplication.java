/*
 * Builds the dependency graph when the process starts and publishes it through ComponentHolder. It
 * then registers AppLifecycleObserver on the process-wide lifecycle. Code that reads
 * ComponentHolder.component has to run after this onCreate has stored it.
 */
package app.core;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zaltarex.launcher.application.AppLifecycleObserver;

import app.di.AppComponentImpl;
import app.di.AppModule;
import app.di.AppModuleProvider;
import app.di.ComponentHolder;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseApplication extends Application {

    public static final Companion companion = new Companion(null);

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        Preconditions.checkBuilderRequirement(this, BaseApplication.class);
        AppComponentImpl appComponentImpl = new AppComponentImpl(new AppModuleProvider(), new AppModule(), this);
        Intrinsics.checkNotNullParameter(appComponentImpl, "<set-?>");
        // The component is stored before the observer is added, so a lifecycle callback that reads
        // ComponentHolder finds it already set.
        ComponentHolder.component = appComponentImpl;
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
        // ProcessLifecycleOwner reports foreground and background changes for the whole app rather
        // than for one activity.
        owner.getLifecycle().addObserver(AppLifecycleObserver.INSTANCE);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
