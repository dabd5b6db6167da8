/*
 * Shows app models as RecyclerView rows with an icon and a label. onCreateViewHolder inflates the
 * row layout and wraps its icon and label views in a binding held by an AppViewHolder.
 * onBindViewHolder fills those views from the item at the given position and attaches an
 * AppClickListener, which reports taps through onItemClick. The items list starts empty and is
 * read by both getItemCount and binding, so replacing it changes what is shown.
 */
package app.applist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppModel;
import app.ui.ItemAppBinding;

import com.zaltarex.launcher.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public final Function1<AppModel, Unit> onItemClick;
    /**
     * Rows to show. getItemCount and onBindViewHolder both read it, so its size bounds the valid
     * positions.
     */
    public List<AppModel> items;

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppModel app = holder.adapter.items.get(position);
        holder.binding.icon.setImageDrawable(app.icon);
        TextView itemAppLabel = holder.binding.title;
        Intrinsics.checkNotNullExpressionValue(itemAppLabel, "binding.itemAppLabel");

        // The plain label is shown when the app is installed or is the web entry; otherwise the
        // download template wraps the label.
        if (app.isInstalled || app.requiredAppInfo.isWebApp) {
            itemAppLabel.setText(app.label);
        } else {
            LinearLayout root = holder.binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            String downloadLabel = root.getContext().getString(R.string.app_download_label_template, app.label);

            itemAppLabel.setText(downloadLabel);
        }

        // A fresh listener is set on each bind, so a recycled row reports the position of the item
        // it now shows.
        holder.binding.root.setOnClickListener(new AppClickListener(holder, position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_app, parent, false);
        // missingId always names the view currently being looked up, so the exception reports the
        // first required view the layout lacks.
        int missingId = R.id.item_app_icon;
        ImageView icon = view.findViewById(R.id.item_app_icon);
        if (icon != null) {
            missingId = R.id.item_app_label;
            TextView label = view.findViewById(R.id.item_app_label);
            if (label != null) {
                ItemAppBinding binding = new ItemAppBinding((LinearLayout) view, icon, label);
                Intrinsics.checkNotNullExpressionValue(binding, "ItemAppBinding.inflate(\n…          false\n        )");
                return new AppViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public AppListAdapter(Function1<? super AppModel, Unit> onItemClick) {
        this.onItemClick = (Function1<AppModel, Unit>) onItemClick;
        // Starts with no rows, so getItemCount returns 0 until items is assigned.
        this.items = (List) EmptyList.INSTANCE;
    }

    /**
     * Holds one row's binding. Being an inner class, it also keeps its adapter, which
     * AppClickListener uses to reach the callback and the items.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ItemAppBinding binding;
        // Adapter that created this holder
        final AppListAdapter adapter = AppListAdapter.this;

        public AppViewHolder(ItemAppBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
