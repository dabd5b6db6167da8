package app.di;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

import app.api.AppApiService;
import app.api.MainApiEndpoint;
import app.network.RetrofitFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import q.b0;

import retrofit2.Platform;
import retrofit2.Retrofit;

/**
 * Builds AppApiService as a dynamic proxy over the Retrofit registered for MainApiEndpoint. If no
 * Retrofit is registered under that label, it throws IllegalArgumentException.
 */
public final class ApiServiceFactory implements Provider<AppApiService> {
    public final AppModule module;
    public final Provider<RetrofitFactory> retrofitFactoryProvider;

    public ApiServiceFactory(AppModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
        this.module = module;
        this.retrofitFactoryProvider = retrofitFactoryProvider;
    }

    @Override // javax.inject.Provider
    public AppApiService get() {
        AppModule module = this.module;
        RetrofitFactory retrofitFactory = this.retrofitFactoryProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofitFactory, "retrofitFactory");
        MainApiEndpoint apiLabel = MainApiEndpoint.INSTANCE;
        Intrinsics.checkNotNullParameter(apiLabel, "apiLabel");
        // The lookup is keyed by the MainApiEndpoint instance, so the RetrofitFactory must hold a
        // Retrofit for that exact object.
        Retrofit retrofit = retrofitFactory.retrofits.get(apiLabel);
        if (retrofit != null) {
            Class<AppApiService> service = AppApiService.class;
            if (!service.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Walks the service interface and all its super-interfaces breadth first. It rejects
            // any type parameter, the same checks Retrofit.create performs.
            ArrayDeque arrayDeque = new ArrayDeque(1);
            arrayDeque.add(service);
            while (!arrayDeque.isEmpty()) {
                Class cls = (Class) arrayDeque.removeFirst();
                if (cls.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(cls.getName());
                    if (cls != service) {
                        builder.append(" which is an interface of ");
                        builder.append(service.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(arrayDeque, cls.getInterfaces());
            }
            if (retrofit.f) {
                Platform platform = Platform.c;
                for (Method method : service.getDeclaredMethods()) {
                    // Static methods are always skipped here. Default methods are skipped only
                    // when platform.a is true.
                    if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.a(method);
                    }
                }
            }
            ClassLoader classLoader = service.getClassLoader();
            InvocationHandler handler = new b0(retrofit, service);
            // The proxy implements only AppApiService and uses the service's own class loader, so
            // every interface call goes to the handler.
            Object newProxyInstance = Proxy.newProxyInstance(classLoader, new Class[]{service}, handler);
            Intrinsics.checkNotNullExpressionValue(newProxyInstance, "retrofitFactory\n        \u2026ppApiService::class.java)");
            return (AppApiService) newProxyInstance;
        }
        // Reached only when no Retrofit exists for the label. The message uses the endpoint's
        // toString.
        StringBuilder message = new StringBuilder("No Retrofit for label ");
        message.append((Object) apiLabel);
        throw new IllegalArgumentException(message.toString());
    }
}
