/*
 * Shows one web page in a WebView with a progress bar and swipe-to-refresh, and ties it to push
 * token work. onCreate injects the view model factory through a push component that is built once,
 * starts the site setup job once per view model, and collects token events for toasts.
 * onViewCreated configures the WebView and loads the page from the "url" argument or a default
 * address. The WebViewClient passes a user id read from welcome page addresses to the view model.
 * The WebChromeClient drives the progress bar, launches file pickers whose results come back
 * through onActivityResult and FileChooserState, and grants web permission requests only to the
 * starting page's origin.
 */
package app.launcher.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.AppComponent;
import app.di.ComponentHolder;
import app.di.push.PushComponent;
import app.di.push.PushHolder;
import app.di.push.PushInjector;
import app.di.push.PushModule;
import app.navigation.BackPressHandler;
import app.ui.FragWebPageBinding;

import com.zaltarex.launcher.R;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import dagger.internal.Preconditions;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WebPageFragment extends Fragment implements BackPressHandler {
    /**
     * Single-entry array with the reflected viewBinding property, passed to the binding delegate
     * in getViewBinding.
     */
    public static final KProperty[] viewBindingProperties;
    public static final Companion Companion;

    /**
     * Resolved on the first getValue through this fragment's store and vmFactory, so it must not
     * be read before inject runs in onCreate.
     */
    public final Lazy<WebPageViewModel> viewModel;
    /**
     * Set by the push component's inject. Requesting the view model before that throws an
     * uninitialized property error.
     */
    public WebPageViewModelFactory vmFactory;
    public final ViewBindingProperty<WebPageFragment, FragWebPageBinding> viewBindingProperty;
    /**
     * Shared by the chrome client, which stores the callback and launches the picker, and
     * onActivityResult, which answers it. Its fragment is set in onCreate and cleared in onDetach.
     */
    public final FileChooserState fileChooserState;
    public final WebViewClient webViewClient;
    public final WebChromeClient webChromeClient;

    static {
        viewBindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(WebPageFragment.class, "viewBinding", "getViewBinding()Lcom/zaltarex/launcher/databinding/FragWebPageBinding;", 0))};
        Companion = new Companion(null);
    }

    /**
     * Answers the pending file chooser callback. It passes one parsed Uri when the picker returns
     * OK with a non-empty data string, and null when the result is OK without data or is canceled.
     * For any other result code, or when no callback is stored, it does not answer at all.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileChooserState state = this.fileChooserState;
        // 99 is the request code used when the file chooser is started
        if (99 == requestCode) {
            Uri[] results = null;
            ValueCallback<Uri[]> callback;
            // A result code other than RESULT_OK or RESULT_CANCELED returns without answering the
            // callback.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode != Activity.RESULT_CANCELED) {
                    return;
                }
                callback = state.filePathCallback;
                if (callback == null) {
                    return;
                }
            } else {
                String dataString;
                if (data != null) {
                    dataString = data.getDataString();
                } else {
                    dataString = null;
                }
                // A missing or empty data string leaves results null, so the page sees no file
                // chosen. A non-empty one gives an array holding exactly one parsed Uri.
                if (dataString != null && dataString.length() != 0) {
                    results = new Uri[1];
                    results[0] = Uri.parse(dataString);
                }
                callback = state.filePathCallback;
                if (callback == null) {
                    return;
                }
            }
            callback.onReceiveValue(results);
        }
    }

    /**
     * Order matters here. Injection must set vmFactory before viewModel.getValue, and
     * fileChooserState.fragment is set last, so file pickers requested later find this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = ComponentHolder.component;
        // Without the app-wide component nothing can be injected, so this throws.
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        // The push component is built once and shared afterwards
        if (PushHolder.injector == null) {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            PushHolder.injector = new PushComponent(new PushModule(), appComponent, null);
        }
        PushInjector component = PushHolder.injector;
        Intrinsics.checkNotNull(component);
        component.inject(this);
        WebPageViewModel vm = this.viewModel.getValue();
        // The flag lives in the view model, so a fragment recreated after a configuration change
        // does not start a second setup job. The job runs in the view model's scope and outlives
        // the fragment.
        if (!vm.pushTokenSent) {
            vm.pushTokenSent = true;

            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> WebSiteInitJobKt.webSiteInit(vm, scope, vm.userIdEvents.getFlow(), continuation));
        }

        // The toast collector runs in the fragment's lifecycle scope, so it is cancelled with the
        // fragment and started again on each onCreate.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ShowToastJobKt.showToastJob(this, vm.tokenEvents.getFlow(), continuation));
        fileChooserState.fragment = this;
    }

    /**
     * Clearing the chrome client before destroy keeps progress, file chooser and permission
     * callbacks from reaching the fragment after its view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WebView webView = this.getViewBinding().webView;
        if (webView != null) {
            // The client goes with the view: by onDetach the view and its binding are gone.
            webView.setWebChromeClient(null);
            webView.destroy();
        }

    }

    /**
     * Drops the pending callback and the fragment reference. A chooser request arriving after
     * detach then returns early in onShowFileChooser instead of starting an activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        FileChooserState state = this.fileChooserState;
        state.filePathCallback = null;
        state.fragment = null;
    }

    /**
     * Clients and settings are applied before loadUrl, so the first load already reports progress
     * and runs with JavaScript and DOM storage enabled.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        WebView webView = this.getViewBinding().webView;
        webView.setWebViewClient(this.webViewClient);
        webView.setWebChromeClient(this.webChromeClient);
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setJavaScriptEnabled(true);
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setAllowFileAccess(true);
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setDomStorageEnabled(true);
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The page comes from the "url" argument. A missing bundle or key falls back to the
        // default address, and both paths attach the same refresh listener.
        Bundle arguments = this.getArguments();
        String page;
        if (arguments != null) {
            page = arguments.getString("url");
            if (page != null) {
                webView.loadUrl(page);
                this.getViewBinding().refreshLayout.setOnRefreshListener(new RefreshListener(this));
                return;
            }
        }

        page = "https://google.com";
        webView.loadUrl(page);
        this.getViewBinding().refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Never consumes the back press, so NavigationActivity moves on to other fragments or to the
     * default handling.
     */
    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Compares an origin with the starting page from the arguments, not with the page currently
     * shown. Scheme and host match ignoring case and ports must be equal, and a start address
     * without a scheme or host matches nothing. For example, an origin on port 8443 fails against
     * a start page with no explicit port, because getPort returns -1 there.
     */
    private boolean isPageOrigin(Uri origin) {
        Bundle arguments = this.getArguments();
        String page = arguments != null ? arguments.getString("url") : null;
        if (page == null) {
            page = "https://google.com";
        }
        Uri start = Uri.parse(page);
        return origin != null && start.getScheme() != null && start.getHost() != null
                && start.getScheme().equalsIgnoreCase(origin.getScheme())
                && start.getHost().equalsIgnoreCase(origin.getHost())
                && start.getPort() == origin.getPort();
    }

    /**
     * The binding comes from the delegate, whose builder below calls requireView and throws when a
     * required child view is missing.
     */
    public final FragWebPageBinding getViewBinding() {
        return this.viewBindingProperty.getValue(this, viewBindingProperties[0]);
    }

    public WebPageFragment() {
        super(R.layout.frag_web_page);
        // Deferred, so vmFactory is read when the view model is first requested, after inject in
        // onCreate has set it.
        Function0<ViewModelProvider.Factory> vmFactory = new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                WebPageViewModelFactory factory = WebPageFragment.this.vmFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                    throw null;
                }

                return factory;
            }
        };
        final Function0<Object> ownerProducer = new Function0<Object>() {
            @Override
            public Object invoke() {
                return WebPageFragment.this;
            }
        };
        // Scoped to this fragment's own ViewModelStore rather than the activity's, so other
        // fragments do not share this view model.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WebPageViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
        }, vmFactory);
        this.viewBindingProperty = FragmentViewBindings.viewBindingFragment(this, new Function1<WebPageFragment, FragWebPageBinding>() {
            @Override
            public FragWebPageBinding invoke(WebPageFragment fragment) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                View view = fragment.requireView();
                // missingId always names the view being looked up next, so the exception reports
                // the first absent one.
                int missingId = R.id.progress_bar;
                ProgressBar progressBar = view.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.swipe_refresh_layout;
                    SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
                    if (refreshLayout != null) {
                        missingId = R.id.web_view;
                        WebView webView = view.findViewById(R.id.web_view);
                        if (webView != null) {
                            return new FragWebPageBinding((RelativeLayout) view, progressBar, refreshLayout, webView);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        });
        // One state object per fragment instance. The clients below and onActivityResult all reach
        // it through this field.
        this.fileChooserState = new FileChooserState();
        this.webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(view, url);
                Log.d("WebSiteVm", "onPageFinished url " + url + ", view.url " + view.getUrl() + ", view.originalUrl {" + view.getOriginalUrl() + '}');
                String originalUrl = view.getOriginalUrl();
                if (originalUrl != null) {
                    Intrinsics.checkNotNullExpressionValue(originalUrl, "originalUrl");
                    String delimiter = "&u=";
                    // The user id follows the last "&u=" of the welcome page address
                    if (originalUrl.contains("/welcome?returnUrl=") && originalUrl.contains(delimiter)) {
                        // For an address ending "/welcome?returnUrl=x&u=42", lastIndexOf finds the
                        // final "&u=". Skipping its three characters leaves "42", and everything
                        // up to the end of the address is taken as the id.
                        int index = originalUrl.lastIndexOf(delimiter);
                        String user = index == -1 ? originalUrl : originalUrl.substring(index + delimiter.length());
                        Log.d("WebSiteVm", "onPageFinished userId " + user);
                        // The id is emitted on userIdEvents in the fragment's lifecycle scope, and
                        // the setup job started in onCreate reads it from that flow.
                        viewModel.getValue().userIdEvents.accept(LifecycleOwnerKt.getLifecycleScope(WebPageFragment.this), user);
                    }
                }

                ProgressBar progressBar = WebPageFragment.this.getViewBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.progressBar");
                // The bar hides once a page finishes.
                progressBar.setVisibility(View.GONE);
            }
        };
        this.webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                ProgressBar progressBar = WebPageFragment.this.getViewBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.progressBar");
                // The bar shows on every progress step and hides again in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
                progressBar = WebPageFragment.this.getViewBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.progressBar");
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // When the default handler declines, the callback is stored before any intent is
                // built, so onActivityResult can answer it later.
                boolean handledBySuper = super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                if (!handledBySuper) {
                    Intent intent;
                    FileChooserState state = WebPageFragment.this.fileChooserState;
                    state.filePathCallback = filePathCallback;
                    Fragment fragment;
                    // On API 21 and up, the WebView's parameters build the intent and keep the
                    // page's accepted types. Otherwise a chooser for openable content of any type
                    // is used.
                    if (fileChooserParams != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent = fileChooserParams.createIntent();
                        fragment = state.fragment;
                        // With no attached fragment no picker starts, but true is still returned,
                        // so the WebView treats the request as taken.
                        if (fragment == null) {
                            return true;
                        }
                    } else {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        fragment = state.fragment;
                        if (fragment == null) {
                            return true;
                        }

                        intent = Intent.createChooser(intent, "File Chooser");
                    }

                    fragment.startActivityForResult(intent, 99);
                }
                // Returning true on every path tells the WebView that this client owns the
                // callback.
                return true;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                Intrinsics.checkNotNullParameter(request, "request");
                // Permission requests are decided on the UI thread. Resources are granted only
                // when the request's origin matches the starting page, and all other requests are
                // denied. With no activity, the request is neither granted nor denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Activity activity = WebPageFragment.this.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (WebPageFragment.this.isPageOrigin(request.getOrigin())) {
                                    request.grant(request.getResources());
                                } else {
                                    request.deny();
                                }
                            }
                        });
                    }
                }

            }
        };
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
