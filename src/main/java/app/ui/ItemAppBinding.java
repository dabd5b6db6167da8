/*
 * Holds the views of one app list row (root layout, icon image and title text), set once by the
 * constructor and exposed as final fields.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemAppBinding implements ViewBinding {
    public final ImageView icon;
    public final LinearLayout root;
    public final TextView title;

    public ItemAppBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.title = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
