package app.ui;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Typed access to the progress bar, refresh layout and WebView of the web page layout. All fields
 * are final and set once.
 */
public final class FragWebPageBinding implements i.r.a {
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;

    public FragWebPageBinding(RelativeLayout relativeLayout, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        this.progressBar = progressBar;
        this.refreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }
}
