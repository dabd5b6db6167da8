/*
 * Handles a swipe-to-refresh on the web page screen by reloading its WebView and clearing the
 * spinner right away, so the indicator does not wait for the page load.
 */
package app.launcher.web;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebPageFragment webPageFragment;

    @Override
    public final void onRefresh() {
        webPageFragment.getViewBinding().webView.reload();
        SwipeRefreshLayout refreshLayout = webPageFragment.getViewBinding().refreshLayout;
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "viewBinding.swipeRefreshLayout");
        refreshLayout.setRefreshing(false);
    }

    public RefreshListener(WebPageFragment webPageFragment) {
        this.webPageFragment = webPageFragment;
    }
}
