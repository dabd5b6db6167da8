/*
 * Handles a tap on one app row by handing the item at the row's bound position to the adapter's
 * click callback, if one is set.
 */
package app.applist;

import android.view.View;

import app.model.AppModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppClickListener implements View.OnClickListener {
    public final int position;
    public final AppListAdapter.AppViewHolder viewHolder;

    @Override
    public final void onClick(View v) {
        Function1<AppModel, Unit> onItemClick = this.viewHolder.adapter.onItemClick;

        if (onItemClick != null) {
            // The position is the one captured when the row was bound, and the item is read from
            // the adapter's current list.
            onItemClick.invoke(viewHolder.adapter.items.get(this.position));
        }

    }

    public AppClickListener(AppListAdapter.AppViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }
}
