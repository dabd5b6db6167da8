package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for one app row: root layout, icon and title. All three are final and set once.
 */
public final class ItemAppBinding implements i.r.a {
    public final ImageView icon;
    public final LinearLayout root;
    public final TextView title;

    public ItemAppBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.title = textView;
    }
}
