/*
 * Supplies an achievement row for a list adapter, split into creating a view and binding data to
 * it. createView inflates the layout and stores a holder with the icon, name and description views
 * as a keyed tag. bindView, which may receive a recycled view, reads that holder back and writes
 * this achievement's name and description. The image loaded is a fixed drawable resource, not
 * anything taken from the achievement.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.AchievementAdapter;
import com.ua.telrovik.dashboard.model.Achievement;
import com.ua.telrovik.ui.widget.TextView;

public class AchievementListItem extends ListItem {

    protected Achievement achievement;

    public AchievementListItem(Achievement achievement) {
        this.achievement = achievement;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false builds layout params for that parent, while
        // leaving it to the caller to add the view.
        View view = inflater.inflate(getLayoutResId(), parent, false);
        initViewHolder(view);
        return view;
    }

    protected void initViewHolder(View view) {
        ImageView icon = (ImageView) view.findViewById(R.id.achievement_imageview);
        TextView name = (TextView) view.findViewById(R.id.achievement_name);
        TextView description = (TextView) view.findViewById(R.id.achievement_description);

        AchievementViewHolder holder = new AchievementViewHolder(icon, name, description);

        // A keyed tag lets the view carry other tags without clashing. bindView reads this exact
        // key back, so it expects a view made by createView.
        view.setTag(R.id.ACHIEVEMENT_KEY_TAG, holder);
    }

    @Override
    public void bindView(Context context, View view) {
        AchievementViewHolder holder = (AchievementViewHolder) view.getTag(R.id.ACHIEVEMENT_KEY_TAG);

        holder.nameTextView.setText(achievement.getName());
        holder.descriptionTextView.setText(achievement.getDescription());

        Picasso.with(context)
                .load(R.drawable.temp_feed_photo)
                .placeholder(R.drawable.placeholder_feed)
                .into(holder.imageView);

    }

    @Override
    public int getViewType() {
        // The ordinal ties the view type to the declaration order of the adapter's enum;
        // reordering that enum changes the returned value.
        return AchievementAdapter.ViewType.ACHIEVEMENT.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Being protected, a subclass can point createView at another layout, provided that layout
     * uses the same three ids.
     */
    protected int getLayoutResId() {
        return R.layout.view_achievement;
    }

    class AchievementViewHolder {

        public ImageView imageView;
        public TextView nameTextView;
        public TextView descriptionTextView;

        public AchievementViewHolder(ImageView icon, TextView name, TextView description) {
            this.imageView = icon;
            this.nameTextView = name;
            this.descriptionTextView = description;
        }
    }

}
