/*
 * Shows workout error items in a RecyclerView, newest first, each with a title, a description, an
 * optional retry button and either an icon or a spinner. Callers add, remove or mark items as
 * loading, and each change triggers a full refresh. Each row's dismiss button removes its own item
 * through the adapter. It then reports the item's id to the application.
 */
package com.ua.telrovik.logworkout.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.model.WorkoutErrorItem;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ErrorListAdapter extends RecyclerView.Adapter<ErrorListAdapter.ErrorViewHolder> {

    /**
     * Backing list, with the most recently added item at index 0.
     */
    private List<WorkoutErrorItem> items = new ArrayList<WorkoutErrorItem>();

    /**
     * Used both to inflate rows and to resolve icon drawables.
     */
    private Context context;

    public ErrorListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createErrorViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ErrorViewHolder holder, int position) {
        bindErrorItem(holder, position);
    }

    public ErrorViewHolder createErrorViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.track_workout_error_item, viewGroup, false);
        ErrorViewHolder holder = new ErrorViewHolder(view);
        return holder;
    }

    /**
     * The retry button is hidden only when the item has neither retry text nor a listener. For
     * example, text set with a null listener still shows a button that does nothing when tapped. A
     * loading item shows the spinner in place of the icon.
     */
    public void bindErrorItem(ErrorViewHolder holder, int position) {
        final WorkoutErrorItem item = items.get(position);

        holder.errorTitle.setText(item.getTitle());
        holder.errorDescription.setText(item.getDescription());

        if (item.getRetryText() == null && item.getRetryListener() == null) {
            holder.retry.setVisibility(View.GONE);
        } else {
            holder.retry.setVisibility(View.VISIBLE);
            holder.retry.setText(item.getRetryText());
            holder.retry.setOnClickListener(item.getRetryListener());
        }

        if (item.isLoading()) {
            holder.loadingIcon.setVisibility(View.VISIBLE);
            holder.errorIcon.setVisibility(View.GONE);
        } else {
            holder.errorIcon.setVisibility(View.VISIBLE);
            // getIconResId is read only when the item is not loading, so it must be a valid
            // drawable id in that case.
            holder.errorIcon.setBackground(ContextCompat.getDrawable(context, item.getIconResId()));
            holder.loadingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Duplicates are judged by WorkoutErrorItem.equals. If an equal item is already present, the
     * list stays unchanged and no refresh happens.
     */
    public void addErrorItem(WorkoutErrorItem item) {
        boolean shouldAdd = true;
        //Ensure we dont already have an equal item
        for (WorkoutErrorItem existingItem : items) {
            if (existingItem.equals(item)) shouldAdd = false;
        }
        if (shouldAdd) {
            // Inserting at 0 puts the newest error at the top.
            items.add(0, item);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public WorkoutErrorItem removeItemAt(int pos) {
        WorkoutErrorItem item = items.remove(pos);
        notifyDataSetChanged();
        return item;
    }

    /**
     * Removes only the first equal item. If none matches, nothing is removed, but the list is
     * still refreshed.
     */
    public void removeErrorItem(WorkoutErrorItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void setItemLoading(WorkoutErrorItem item) {
        // If the item is not in the list, indexOf returns -1 and get(-1) throws.
        items.get(items.indexOf(item)).setLoading(true);
        notifyDataSetChanged();
    }

    /**
     * Non-static so its click handler can call the enclosing adapter's removeItemAt and
     * notifyDataSetChanged.
     */
    public class ErrorViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.error_icon)
        ImageView errorIcon;

        @InjectView(R.id.loading_error)
        ProgressBar loadingIcon;

        @InjectView(R.id.dismiss_error)
        ImageView dismissError;

        @InjectView(R.id.error_title)
        TextView errorTitle;

        @InjectView(R.id.error_description)
        TextView errorDescription;

        @InjectView(R.id.retry)
        Button retry;

        public ErrorViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            dismissError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to an item, for example
                    // mid-removal, so the click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    WorkoutErrorItem removedItem = removeItemAt(position);
                    if (removedItem != null) {
                        // The removed item's id is passed on so the application knows the user
                        // dismissed it.
                        BaseApplication.getInstance().onErrorDismissed(removedItem.getId());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
