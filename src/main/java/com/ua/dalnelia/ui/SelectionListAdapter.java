package com.ua.dalnelia.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Shows each choice's title in a row of the given layout, and reports clicks to the activity. */
public class SelectionListAdapter extends RecyclerView.Adapter<SelectionListAdapter.ViewHolder> {

    protected final List<SelectionListItem> items;
    private final int itemLayoutId;
    private final SelectionListActivity activity;

    public SelectionListAdapter(List<SelectionListItem> items, int itemLayoutId, SelectionListActivity activity) {
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SelectionListItem item = items.get(position);
        TextView title = (TextView) holder.itemView.findViewById(R.id.selection_list_item_title);
        if (title != null) {
            title.setText(item.getTitleStringId());
            onBindTitle(title);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onSelectionListItemClicked(view, item);
            }
        });
    }

    /** Lets a subclass style the title. */
    protected void onBindTitle(TextView title) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
