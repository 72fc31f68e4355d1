/*
 * Adapter for the workout selection list, which wraps the workouts between a header entry and a
 * footer entry. View types are enum ordinals: HEADER 0, FOOTER 1 and DATA 2, and
 * onCreateViewHolder's switch matches those numbers. The round flag picks round or rectangular
 * layouts for header and data rows. Binding tags each data row's view with its index into the
 * original workout array and tags the header and footer with -1.
 */
package com.ua.telrovik.wear.ui.adapter;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.wear.model.WorkoutListItem;
import com.ua.telrovik.wear.ui.widget.TextView;

/**
 * Configures custom layout for single workout item in WearableListView.
 */
public class WorkoutListAdapter extends WearableListView.Adapter {
    private final LayoutInflater inflater;
    private WorkoutAdapterItem[] dataset;
    private boolean round;

    public WorkoutListAdapter(Context context, WorkoutListItem[] data, boolean round) {
        inflater = LayoutInflater.from(context);
        this.round = round;
        // For example, 3 workouts give 5 entries: the header at 0, the workouts at 1 to 3 and the
        // footer at 4.
        dataset = new WorkoutAdapterItem[data.length + 2]; // +2 for list header and footer
        int i = 0;
        dataset[i++] = new WorkoutAdapterItem(WorkoutAdapterItem.Type.HEADER, null);
        for (WorkoutListItem item : data) {
            dataset[i++] = new WorkoutAdapterItem(WorkoutAdapterItem.Type.DATA, item);
        }
        // Here i equals data.length + 1, the last slot.
        dataset[i] = new WorkoutAdapterItem(WorkoutAdapterItem.Type.FOOTER, null);
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows from position alone; with no workouts the length is 2, so position 0 is
        // the header and position 1 the footer.
        return position == 0 ? WorkoutAdapterItem.Type.HEADER.ordinal() : position == dataset.length - 1 ? WorkoutAdapterItem.Type.FOOTER.ordinal() : WorkoutAdapterItem.Type.DATA.ordinal();
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        switch (viewType) {
        // Case 0 is HEADER.ordinal() and case 1 is FOOTER.ordinal(), so reordering the enum breaks
        // this mapping.
        case 0:
            if (round) {
                holder = new ItemViewHolder(inflater.inflate(R.layout.listitem_select_workout_header_round, parent, false));
            } else {
                holder = new ItemViewHolder(inflater.inflate(R.layout.listitem_select_workout_header, parent, false));
            }
            break;

        case 1:
            // The footer uses one layout whatever the screen shape.
            holder = new ItemViewHolder(inflater.inflate(R.layout.listitem_select_workout_footer, parent, false));
            break;

        default:
            if (round) {
                holder = new ItemViewHolder(inflater.inflate(R.layout.listitem_select_workout_round, parent, false));
            } else {
                holder = new ItemViewHolder(inflater.inflate(R.layout.listitem_select_workout_rect, parent, false));
            }
            break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // A holder whose layout has no name view is bound as a header or footer.
        if (holder.name != null) {
            holder.name.setText(dataset[position].item.name);
            holder.imageDefault.setImageResource(dataset[position].item.imageDefault);
            holder.imageActive.setImageResource(dataset[position].item.imageActive);
            // Subtracting 1 removes the header offset, so list position 2 maps to data index 1.
            holder.itemView.setTag(position - 1);
        } else {
            // -1 marks a row that is not a workout.
            holder.itemView.setTag(-1);
        }

    }

    @Override
    public int getItemCount() {
        return dataset.length;
    }

    /**
     * The type field is stored, but getItemViewType derives the type from position instead of
     * reading it.
     */
    private static class WorkoutAdapterItem {
        static protected enum Type {
            HEADER,
            FOOTER,
            DATA
        };

        protected Type type;
        protected WorkoutListItem item;

        protected WorkoutAdapterItem(Type type, WorkoutListItem item) {
            this.type = type;
            this.item = item;
        }
    }

    /**
     * Views are looked up once per holder, and a field stays null when the inflated layout lacks
     * that id.
     */
    public static class ItemViewHolder extends WearableListView.ViewHolder {
        private TextView name;
        private ImageView imageDefault;
        private ImageView imageActive;

        public ItemViewHolder(View itemView) {
            super(itemView);

            imageDefault = (ImageView) itemView.findViewById(R.id.listitem_workout_image_default);
            imageActive = (ImageView) itemView.findViewById(R.id.listitem_workout_image_active);
            name = (TextView) itemView.findViewById(R.id.listitem_workout_name);
        }
    }
}
