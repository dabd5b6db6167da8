package app.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the apps list layout. Only recyclerView is exposed to callers.
 */
public final class FragAppsBinding implements i.r.a {
    public final RecyclerView recyclerView;

    public FragAppsBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
