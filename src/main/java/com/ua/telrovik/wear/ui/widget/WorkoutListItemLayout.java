/*
 * onFinishInflate binds the image pair and the label. The wearable list then toggles them through
 * the center-proximity callbacks: the centered item shows the active image and enlarges it along
 * with the label, while the other items show the default image at normal size. Both callbacks need
 * the view inflated from a layout holding those three ids, because the fields stay null until
 * then.
 */
package com.ua.telrovik.wear.ui.widget;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;

/**
 * Layout for each list item in the top level menu. Scales up when in the center/focus of the
 * list, swaps the visible image and alters text color.
 */
public class WorkoutListItemLayout extends RelativeLayout implements WearableListView.OnCenterProximityListener {
    private static final float ANIMATION_ORIGIN = 1F;
    /**
     * The centered item grows to 120% over 100 ms, and ANIMATION_ORIGIN brings it back to 100%.
     */
    private static final float ANIMATION_SCALE = 1.2F;
    private static final long ANIMATION_DURATION = 100;

    private ImageView imageDefault;
    private ImageView imageActive;
    /**
     * The package's own TextView, so the label carries the custom typeface.
     */
    private TextView name;

    public WorkoutListItemLayout(Context context) {
        this(context, null, 0);
    }

    public WorkoutListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkoutListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageDefault = (ImageView) findViewById(R.id.listitem_workout_image_default);
        imageActive = (ImageView) findViewById(R.id.listitem_workout_image_active);
        name = (TextView) findViewById(R.id.listitem_workout_name);
    }

    @Override
    public void onCenterPosition(boolean animate) {
        name.setTextColor(getResources().getColor(R.color.listitem_workout_color));
        imageDefault.setVisibility(INVISIBLE);
        imageActive.setVisibility(VISIBLE);
        // Only the label and the active image scale, because the default image is hidden while the
        // item is centered.
        name.animate().scaleX(ANIMATION_SCALE).scaleY(ANIMATION_SCALE).setDuration(ANIMATION_DURATION);
        imageActive.animate().scaleX(ANIMATION_SCALE).scaleY(ANIMATION_SCALE).setDuration(ANIMATION_DURATION);
    }

    @Override
    public void onNonCenterPosition(boolean animate) {
        name.setTextColor(getResources().getColor(R.color.listitem_workout_color_unselected));
        imageDefault.setVisibility(VISIBLE);
        imageActive.setVisibility(INVISIBLE);
        // Shrinking back here keeps an item enlarged only while it is centered.
        name.animate().scaleX(ANIMATION_ORIGIN).scaleY(ANIMATION_ORIGIN).setDuration(ANIMATION_DURATION);
        imageActive.animate().scaleX(ANIMATION_ORIGIN).scaleY(ANIMATION_ORIGIN).setDuration(ANIMATION_DURATION);
    }
}
