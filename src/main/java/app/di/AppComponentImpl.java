/*
 * Wires every provider of the application graph by hand and serves the AppComponent calls from
 * them. The constructor builds providers in dependency order, and each factory receives providers
 * assigned above it. Each provider is wrapped in DoubleCheck, so its object is created lazily on
 * first get and reused afterwards. The network chain runs from context, Gson and endpoints into
 * RetrofitFactory, then to the API service, the token repository and token sync.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltarex.launcher.application.App;
import com.zaltarex.launcher.notifications.AppMessagingService;

import app.api.AppApiService;
import app.core.BaseApplication;
import app.network.ApiEndpointProvider;
import app.network.RetrofitFactory;
import app.notification.MessageHandler;
import app.notification.NotificationSender;
import app.notification.token.usecase.GetPushTokenUseCase;
import app.notification.token.usecase.TokenSyncUseCase;
import app.receiver.AppReceiver;
import app.receiver.AppsReceiver;
import app.repo.apps.AppsRepository;
import app.repository.TokenRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Collections;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    public Provider<Context> contextProvider;
    public Provider<AppsRepository> appsManagerProvider;
    public Provider<AppReceiver> appReceiverProvider;
    public Provider<AppsReceiver> appsReceiverProvider;
    public Provider<NotificationSender> notificationManagerProvider;
    public Provider<MessageHandler> notificationHelperProvider;
    public Provider<GetPushTokenUseCase> tokenUseCaseProvider;
    public Provider<Gson> gsonProvider;
    public Provider<ApiEndpointProvider> apiConfigProvider;
    public Provider<RetrofitFactory> retrofitServiceProvider;
    public Provider<AppApiService> apiServiceProvider;
    public Provider<TokenRepository> repositoryProvider;
    public Provider<TokenSyncUseCase> tokenSyncProvider;
    public Provider<BaseApplication> applicationProvider;

    public AppComponentImpl(AppModuleProvider appModuleProvider, AppModule appModule, BaseApplication baseApplication) {
        // InstanceFactory wraps the already-created application so that later factories can
        // request it like any other dependency; it is the root of every object that needs a
        // context.
        this.applicationProvider = InstanceFactory.create(baseApplication);
        Provider appFactory = new ApplicationFactory(appModuleProvider, this.applicationProvider);
        // DoubleCheck caches the first result, so every consumer of the context gets the same
        // application object.
        this.contextProvider = DoubleCheck.provider(appFactory);
        Provider appsManagerFactory = new AppsManagerFactory(appModuleProvider, this.contextProvider);
        // This single cached repository backs both receivers and appsManager().
        this.appsManagerProvider = DoubleCheck.provider(appsManagerFactory);

        Provider appReceiverFactory = new AppReceiverFactory(appModuleProvider, this.appsManagerProvider);
        this.appReceiverProvider = DoubleCheck.provider(appReceiverFactory);

        Provider appsReceiverFactory = new AppsReceiverFactory(appModuleProvider, this.appsManagerProvider);
        this.appsReceiverProvider = DoubleCheck.provider(appsReceiverFactory);

        Provider notificationManagerFactory = new NotificationManagerFactory(appModuleProvider, this.contextProvider);
        this.notificationManagerProvider = DoubleCheck.provider(notificationManagerFactory);

        // The message handler needs both the notification sender and the context, so it is built
        // only after both providers are assigned.
        Provider notificationHelperFactory = new NotificationHelperFactory(appModuleProvider, this.notificationManagerProvider, this.contextProvider);
        this.notificationHelperProvider = DoubleCheck.provider(notificationHelperFactory);

        // The token lookup and Gson providers take only the module; what matters is that they are
        // assigned before the Retrofit and token sync providers that read them.
        Provider tokenUseCaseProviderFactory = new TokenUseCaseFactory(appModule);
        this.tokenUseCaseProvider = DoubleCheck.provider(tokenUseCaseProviderFactory);

        Provider gsonProviderFactory = new GsonFactory(appModule);
        this.gsonProvider = DoubleCheck.provider(gsonProviderFactory);

        Provider apiConfigProviderFactory = new ApiConfigFactory(appModule);
        this.apiConfigProvider = DoubleCheck.provider(apiConfigProviderFactory);

        // The context, Gson and endpoint fields must already be set here. A field that is still
        // null would be stored silently and fail with NullPointerException only when get runs.
        Provider retrofitServiceProviderFactory = new RetrofitServiceFactory(appModule, this.contextProvider, this.gsonProvider, this.apiConfigProvider);
        this.retrofitServiceProvider = DoubleCheck.provider(retrofitServiceProviderFactory);

        Provider apiServiceProviderFactory = new ApiServiceFactory(appModule, this.retrofitServiceProvider);
        // Retrofit.create returns a new proxy on each call, so DoubleCheck keeps one AppApiService
        // for the repository.
        this.apiServiceProvider = DoubleCheck.provider(apiServiceProviderFactory);

        Provider repositoryProviderFactory = new AppRepositoryFactory(appModule, this.apiServiceProvider);
        this.repositoryProvider = DoubleCheck.provider(repositoryProviderFactory);

        Provider tokenSyncProviderFactory = new TokenSyncFactory(appModule, this.tokenUseCaseProvider, this.repositoryProvider);
        // Token sync comes last because it consumes the token lookup and the token repository, and
        // the repository in turn consumes the API service.
        this.tokenSyncProvider = DoubleCheck.provider(tokenSyncProviderFactory);
    }

    @Override // app.di.AppComponent
    public void injectApp(App app) {
        // Both receivers come from cached providers, so repeated injection hands the same two
        // objects to the app.
        app.appReceiver = this.appReceiverProvider.get();
        app.appsReceiver = this.appsReceiverProvider.get();
    }

    @Override // app.di.AppComponent
    public void injectMessagingService(AppMessagingService appMessagingService) {
        // The handler set has exactly one element, the cached FcmMessageHandler, and
        // Collections.singleton makes it immutable.
        appMessagingService.messageHandlers = Collections.singleton(this.notificationHelperProvider.get());
    }

    @Override // app.di.AppComponent
    public AppsRepository appsManager() {
        return this.appsManagerProvider.get();
    }

    @Override // app.di.AppComponent
    public TokenSyncUseCase tokenSyncUseCase() {
        return this.tokenSyncProvider.get();
    }
}
