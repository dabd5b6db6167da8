package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltarex.launcher.R;

/**
 * Binding for the apps list layout: its root and recyclerView.
 */
public final class FragAppsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public FragAppsBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.root = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Binds an inflated frag_apps layout; a missing list view throws NullPointerException naming it.
     */
    public static FragAppsBinding bind(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FragAppsBinding((LinearLayout) view, recyclerView);
    }
}
