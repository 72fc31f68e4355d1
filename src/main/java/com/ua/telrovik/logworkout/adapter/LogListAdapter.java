/*
 * Renders LogDataItem rows in a RecyclerView, either as a body row with label and value or as a
 * footer row with only the label. getItemViewType picks the row kind from the item,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Row taps go to an
 * optional LogListItemListener: a body tap reports a position found by matching the row's shown
 * text, a footer tap reports an add request. addItems and clearItems do not notify the
 * RecyclerView, so the caller must trigger the redraw.
 */
package com.ua.telrovik.logworkout.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.model.LogDataItem;
import com.ua.telrovik.logworkout.views.LogListItemListener;

import java.util.ArrayList;

/**
 * Adapter for displaying log items
 */
public class LogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 1;

    private static final int TYPE_FOOTER = 2;

    private ArrayList<LogDataItem> items = new ArrayList<LogDataItem>();

    private LayoutInflater inflater;

    /**
     * While null, taps on either row kind are ignored.
     */
    public LogListItemListener listener;

    public LogListAdapter(Context context) {
        super();
        BaseApplication.inject(this);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing items; the list is not redrawn here.
     */
    public void addItems(ArrayList<LogDataItem> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        if ((this.items != null))
            this.items.clear();

    }

    public void setListener(LogListItemListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;

        // Any view type other than TYPE_FOOTER, including unknown ones, gets a body row.
        switch (i) {
            case TYPE_FOOTER:
                View view3 = inflater.inflate(R.layout.layout_log_footer, viewGroup, false);
                viewHolder = new FooterViewHolder(view3);
                break;
            case TYPE_BODY:
            default:
                View view2 = inflater.inflate(R.layout.log_listitem_body, viewGroup, false);
                viewHolder = new BodyViewHolder(view2);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // An item whose enabled flag is true is drawn as the footer; every other item is drawn as
        // a body row.
        LogDataItem item = items.get(position);

        if (item.getEnabled()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_BODY;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        LogDataItem item = items.get(position);

        // The cast relies on this returning the same type that onCreateViewHolder used for this
        // position.
        switch (getItemViewType(position)) {
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                footerHolder.addNew.setText(item.getLabel());
                break;
            default:
                BodyViewHolder bodyHolder = (BodyViewHolder) viewHolder;
                bodyHolder.timeText.setText(item.getLabel());
                bodyHolder.valueText.setText(item.getValue());
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the position of the first item with the given label and value,
     * ignoring the last item, or -1 if there is none.
     */
    private int findPosition(String label, String value) {
        int returnVal = -1;

        // With 5 items the loop checks positions 0 to 3. With an empty list the bound is -1, so
        // nothing is checked and -1 is returned. A null label or value on a checked item throws
        // NullPointerException.
        for (int x = 0; x < items.size() - 1; x++) {
            if ((items.get(x).getLabel().equals(label)) &&
                    (items.get(x).getValue().equals(value))) {
                returnVal = x;
                break;
            }
        }

        return returnVal;
    }

    /**
     * The position is rebuilt from the displayed text rather than the adapter position. Two rows
     * with the same label and value both report the first one's position, and the last item yields
     * -1.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.log_time)
        TextView timeText;

        @InjectView(R.id.log_value)
        TextView valueText;

        protected BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The listener fires only if this row's root view has id log_row_layout, since the
            // click is registered on itemView.
            if (v.getId() == R.id.log_row_layout) {
                if (listener != null)
                    listener.onItemClick(findPosition(timeText.getText().toString(), valueText.getText()
                            .toString()));
            }

        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.log_add_new)
        TextView addNew;

        protected FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Like the body row, this fires only when the footer's root view has id
            // log_add_new_layout.
            if (v.getId() == R.id.log_add_new_layout) {
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        }
    }

}
