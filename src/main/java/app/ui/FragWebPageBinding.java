/*
 * Holds the views of a web page screen: a root layout, a progress bar, a pull-to-refresh container
 * and a WebView, each set once by the constructor.
 */
package app.ui;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragWebPageBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;

    public FragWebPageBinding(RelativeLayout relativeLayout, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        this.root = relativeLayout;
        this.progressBar = progressBar;
        this.refreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

    /**
     * Returning RelativeLayout instead of View is allowed by Java's covariant return types, so
     * callers get the concrete layout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
