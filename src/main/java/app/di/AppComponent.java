/*
 * Lists what the graph exposes: the apps repository and the token sync use case, plus field
 * injection for the application and the messaging service.
 */
package app.di;

import com.zaltarex.launcher.application.App;
import com.zaltarex.launcher.notifications.AppMessagingService;

import app.notification.token.usecase.TokenSyncUseCase;
import app.repo.apps.AppsRepository;

public interface AppComponent {
    AppsRepository appsManager();

    void injectApp(App app);

    void injectMessagingService(AppMessagingService appMessagingService);

    TokenSyncUseCase tokenSyncUseCase();
}
