/*
 * Row view for one workout highlight: an icon, a stat name, a value and, for distance and average
 * speed only, a unit. The constructor inflates feed_highlight_item into the view itself and binds
 * its children. After that, populateView can be called repeatedly to fill them from a
 * WorkoutHighlightItem.
 */
package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.ui.widget.TextView;

public class HighlightItemView extends LinearLayout {

    @InjectView(R.id.highlight_item)
    public RelativeLayout highlightView;
    @InjectView(R.id.highlight_item_icon)
    protected ImageView iconImageView;
    @InjectView(R.id.highlight_item_stat_name)
    protected TextView statNameTextView;
    @InjectView(R.id.highlight_item_stat_value)
    protected TextView statValueTextView;
    @InjectView(R.id.highlight_item_stat_unit)
    protected TextView statUnitTextView;

    public HighlightItemView(Context context) {
        super(context);
        initializeLayout(context);
    }

    private void initializeLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.feed_highlight_item, this, true);
        ButterKnife.inject(this, view);

        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // Zero width with weight 0.5 makes the width come from the weight, so two such views split
        // a horizontal parent's row equally.
        setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
    }

    public void populateView(Context context, WorkoutHighlightItem highlight) {
        String type = highlight.getKey();
        highlightView.setVisibility(View.VISIBLE);
        String unit = "";
        // With these literal patterns matches acts as an exact comparison. Any other key leaves
        // unit empty, which also clears a unit left by an earlier call.
        if (type.matches("distance") || type.matches("avg_speed")) {
            unit = getResources().getString(highlight.getUnitResId());
        }

        iconImageView.setVisibility(View.VISIBLE);
        // Loads the icon from a resource id and skips Picasso's fade-in animation.
        Picasso.with(context).load(highlight.getIconResId()).noFade().into(iconImageView);

        statNameTextView.setText(highlight.getLabelResId());
        statValueTextView.setText(highlight.getFormattedValue());
        statUnitTextView.setText(unit);
    }
}
