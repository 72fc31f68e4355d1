/*
 * Feeds a RecyclerView list of average values. Highlighted entries use a header-style row, and the
 * rest use a body row with optional units and a divider. setItems must supply a non-null list
 * before the list asks for a count, since getItemCount and getItemViewType read it directly.
 * getItemViewType picks the row kind from each item's flag, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder's views, which the nested holders get
 * through ButterKnife.
 */
package com.ua.telrovik.dash.modules.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.AverageModuleDataItem;

import java.util.ArrayList;

public class AverageModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<AverageModuleDataItem> items;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_BODY = 1;
    /**
     * Joins a value and a unit with one space; a value 72 and unit bpm give "72 bpm".
     */
    private final String valueWithUnit = "%s %s";

    public AverageModuleAdapter(Context context) {
        BaseApplication.inject(this);
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<AverageModuleDataItem> items) {
        // Keeps the caller's list reference and makes no notify call, so the caller must refresh
        // the view.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.module_average_listitem, parent, false);
                return new AverageViewHolder(itemView);
            // Any type other than VIEW_TYPE_ITEM gets the body layout.
            default:
                View bodyView = inflater.inflate(R.layout.module_average_listitem_body, parent, false);
                return new AverageBodyViewHolder(bodyView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Highlighted items become VIEW_TYPE_ITEM rows and all others become body rows.
        return items.get(position).getHighlighted() ? VIEW_TYPE_ITEM : VIEW_TYPE_BODY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final AverageModuleDataItem item = items.get(position);

        // The type is recomputed from the item, so the casts below match the holder that
        // onCreateViewHolder made for the same type.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ITEM:
                ((AverageViewHolder) viewHolder).textLeft.setText(item.getLabel());
                ((AverageViewHolder) viewHolder).text1Right.setText(item.getPrimaryValue());
                ((AverageViewHolder) viewHolder).text2Right.setText(item.getSecondaryValue());
                break;
            // For items [H, B, B, H, B], the body row at index 1 shows its divider, index 2 hides
            // it because index 3 is highlighted, and index 4 hides it because it is the last row.
            default:
                ((AverageBodyViewHolder) viewHolder).bodyTextLeft.setText(item.getLabel());

                // When the unit is null or empty, both values are shown bare; otherwise each value
                // gets the unit through valueWithUnit.
                if (!TextUtils.isEmpty(item.getUnit())) {
                    ((AverageBodyViewHolder) viewHolder).bodyText1Right.setText(
                            String.format(valueWithUnit, item.getPrimaryValue(), item.getUnit()));
                    ((AverageBodyViewHolder) viewHolder).bodyText2Right.setText(
                            String.format(valueWithUnit, item.getSecondaryValue(), item.getUnit()));

                } else {
                    ((AverageBodyViewHolder) viewHolder).bodyText1Right.setText(item.getPrimaryValue());
                    ((AverageBodyViewHolder) viewHolder).bodyText2Right.setText(item.getSecondaryValue());
                }

                //Do not show divider for the last item or the last body item.
                if (position == items.size() - 1 || (position < items.size() - 1 && items.get(position + 1).getHighlighted())) {
                    ((AverageBodyViewHolder) viewHolder).divider.setVisibility(View.GONE);
                } else {
                    ((AverageBodyViewHolder) viewHolder).divider.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setItems has not been called, since items starts as null.
        return items.size();
    }

    /**
     * Holder for non-highlighted rows; onBindViewHolder sets its divider per position.
     */
    class AverageBodyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.average_text_left_body)
        TextView bodyTextLeft;
        @InjectView(R.id.average_text1_right_body)
        TextView bodyText1Right;
        @InjectView(R.id.average_text2_right_body)
        TextView bodyText2Right;
        @InjectView(R.id.divider)
        View divider;

        protected AverageBodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for highlighted rows, which show the label and both values with no unit or divider.
     */
    class AverageViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.average_text_left)
        TextView textLeft;
        @InjectView(R.id.average_text1_right)
        TextView text1Right;
        @InjectView(R.id.average_text2_right)
        TextView text2Right;

        protected AverageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
