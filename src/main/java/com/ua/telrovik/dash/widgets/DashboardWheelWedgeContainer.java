/*
 * Hosts a wedge view plus its value, label, icon, logo and text containers, all inflated from one
 * layout into this RelativeLayout and bound by ButterKnife. Construction reads optional XML
 * attributes for orientation, label, icon and logo, then places the icon and pads the text for the
 * wedge's orientation; setOrientation repeats that placement. Values, orientation, size and active
 * state are forwarded to the wedge view, and touches reaching this container are intercepted and
 * passed to it. The secondary text, size and logo methods adjust the children's visibility,
 * gravity, padding and layout rules.
 */
package com.ua.telrovik.dash.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.dash.views.DashboardWheelWedgeView;

/**
 * A wrapper for the {@link DashboardWheelWedgeView}, which stores state and passes it along to the
 * wheel view during rendering.
 */
public class DashboardWheelWedgeContainer extends RelativeLayout {

    /**
     * Fields are package-private so the matching injector class can assign them.
     */
    @InjectView(R.id.dashboard_wheel_wedge_view)
    DashboardWheelWedgeView wedgeView;

    @InjectView(R.id.dashboard_wheel_wedge_value)
    TextView wedgeValue;

    @InjectView(R.id.dashboard_wheel_wedge_wedge_secondary_value)
    TextView wedgeSecondaryValue;

    @InjectView(R.id.dashboard_wheel_wedge_wedge_secondary_label)
    TextView wedgeSecondaryLabel;

    @InjectView(R.id.dashboard_wheel_wedge_label)
    TextView wedgeLabel;

    @InjectView(R.id.dashboard_wheel_wedge_icon)
    ImageView wedgeIcon;

    @InjectView(R.id.dashboard_wheel_logo)
    ImageView wedgeLogo;

    @InjectView(R.id.dashboard_wheel_wedge_info_container)
    ViewGroup wedgeInfoContainer;

    @InjectView(R.id.dashboard_wheel_wedge_primary_info_container)
    ViewGroup wedgePrimaryInfoContainer;

    @InjectView(R.id.dashboard_wheel_wedge_secondary_info_container)
    ViewGroup wedgeSecondaryInfoContainer;

    /**
     * Held here and pushed to the wedge view only when setSize runs.
     */
    private WheelSize size = WheelSize.LARGE_WHEEL;

    public DashboardWheelWedgeContainer(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public DashboardWheelWedgeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public DashboardWheelWedgeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public DashboardWheelWedgeContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout's views become children of this container and inflate
        // returns the container itself, which injection then searches.
        View v = inflater.inflate(R.layout.view_dashboard_wheel_wedge, this, true);
        // Must run before the setters below, since they read the bound fields.
        ButterKnife.inject(this, v);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.DashboardWheelWedgeContainer, defStyleAttr, 0);

            // Index 4 holds the orientation as an enum ordinal, defaulting to the first constant;
            // a value past the last constant throws.
            int wedgeOrientationIdx = a.getInt(4, 0);
            DashboardWheelWedgeView.WedgeOrientation wedgeOrientation = DashboardWheelWedgeView.WedgeOrientation.values()[wedgeOrientationIdx];
            setOrientation(wedgeOrientation);

            // The layout's own label text stays when the attribute is absent.
            String label = a.getString(2);
            if (label != null) {
                setWedgeLabel(label);
            }

            // A resource id of 0 means no icon attribute was given.
            int iconResId = a.getResourceId(1, 0);
            if (iconResId != 0) {
                setWedgeIcon(iconResId);
            }

            // Unlike the icon, the logo always gets an image when attributes exist, falling back
            // to the default wheel logo drawable.
            int logoResId = a.getResourceId(3, R.drawable.logo_mfp_wheel);
            setWedgeLogo(logoResId);

            a.recycle();
        }

        // Also runs without attributes, so the icon and padding match the wedge view's starting
        // orientation; repeated runs do no harm because the method clears old rules first.
        setChildLayoutParamsForOrientation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Take every touch event so it is handled here and forwarded to the wedge view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (wedgeView != null) {
            wedgeView.onTouchEvent(ev);
        }

        // The wedge view's result is ignored; the value returned comes from RelativeLayout's own
        // handling.
        return super.onTouchEvent(ev);
    }

    public void setMaxValue(int maxValue) {
        if (wedgeView != null) {
            wedgeView.setMaxValue(maxValue);
        }
    }

    /**
     * The current value becomes the wedge view's intermediate fill.
     */
    public void setCurrentValue(int currentValue) {
        if (wedgeView != null) {
            wedgeView.setIntermediateFillValue(currentValue);
        }
    }

    public void setWedgeValueText(String value) {
        wedgeValue.setText(value);
    }

    /**
     * Writes to the same TextView as setWedgeValueText, but only once the wedge view is bound.
     */
    public void setUserGoalText(String userGoalText) {
        if (wedgeView != null) {
            wedgeValue.setText(userGoalText);
        }
    }

    public void setSecondaryWedgeValueText(String secondaryValue) {
        // Change the primary container's gravity to left align its contents.
        ((LinearLayout.LayoutParams) wedgePrimaryInfoContainer.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.START;
        wedgeSecondaryValue.setText(secondaryValue);
        // The secondary block is shown only here and hidden again by hideSecondaryValueText.
        wedgeSecondaryInfoContainer.setVisibility(View.VISIBLE);

        // Only SOUTHWEST swaps in the secondary insets; they replace the orientation's padding
        // until setOrientation runs again.
        switch (wedgeView.getOrientation()) {

            case SOUTHWEST:
                 wedgeInfoContainer.setPadding(getResources().getDimensionPixelOffset(R.dimen.wedge_secondary_text_padding_inset_left),
                         getResources().getDimensionPixelOffset(R.dimen.wedge_secondary_text_padding_inset_top),
                        getResources().getDimensionPixelOffset(R.dimen.wedge_secondary_text_padding_inset_right),
                        getResources().getDimensionPixelOffset(R.dimen.wedge_secondary_text_padding_inset_bottom));
              break;

            default:
               break;
        }
    }

    public void hideSecondaryValueText() {
        // Change the primary container's gravity to center its contents.
        ((LinearLayout.LayoutParams) wedgePrimaryInfoContainer.getLayoutParams()).gravity = Gravity.CENTER;
        // GONE removes the block from layout, so the centered primary text takes its space;
        // padding set for SOUTHWEST is left as it is.
        wedgeSecondaryInfoContainer.setVisibility(View.GONE);
    }

    public void setOrientation(DashboardWheelWedgeView.WedgeOrientation orientation) {
        if (wedgeView != null) {
            // The orientation goes to the wedge view first, since the child layout pass reads it
            // back from there.
            wedgeView.setOrientation(orientation);
            setChildLayoutParamsForOrientation();
        }
    }

    public void setWedgeLabel(String wedgeLabelText) {
        wedgeLabel.setText(wedgeLabelText);
    }

    public void setWedgeSecondaryLabel(String secondaryWedgeLabelText) {
        wedgeSecondaryLabel.setText(secondaryWedgeLabelText);
    }

    public void setWedgeLabel(int wedgeLabelTextResId) {
        wedgeLabel.setText(wedgeLabelTextResId);
    }

    public void setWedgeIcon(int wedgeIconResId) {
        if (wedgeIcon != null) {
            wedgeIcon.setImageResource(wedgeIconResId);
        }
    }

    /**
     * The drawable is set as the icon's background, while the resource overload sets its image, so
     * both can show at once.
     */
    public void setWedgeIcon(Drawable drawable) {
        if (wedgeIcon != null) {
            wedgeIcon.setBackground(drawable);
        }
    }

    public void setWedgeLogo(int wedgeLogoResId) {
        if (wedgeLogo != null) {
            wedgeLogo.setImageResource(wedgeLogoResId);
        }
    }

    public void setSize(WheelSize size) {
        this.size = size;
        updateSize();
    }

    public void setActive(boolean isActive) {
        wedgeView.setActive(isActive);
    }

    private void updateSize() {
        // The wedge view always gets the size; the text and icon visibility below depend on it.
        wedgeView.setSize(size);
        switch (size) {

            // A small wheel hides the label, value and icon; the secondary block and the logo are
            // untouched.
            case SMALL_WHEEL:
                wedgeLabel.setVisibility(View.GONE);
                wedgeValue.setVisibility(View.GONE);
                wedgeIcon.setVisibility(View.GONE);
                break;

            default:
                wedgeLabel.setVisibility(View.VISIBLE);
                wedgeValue.setVisibility(View.VISIBLE);
                wedgeIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Wheel Logo Layout Params
    public void setWedgeLogoVisibility(int visible) {
        // Takes a View visibility constant such as View.GONE.
        wedgeLogo.setVisibility(visible);
    }

    /**
     * Fresh params replace the logo's existing ones, so earlier rules are dropped; padding goes
     * only on the edges named by the rules.
     */
    public void setLayoutParamsForLogo(int verticalRules, int horizontalRules) {
        int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
        int leftRightPadding = (int) getResources().getDimension(R.dimen.dashboard_wedge_logo_left_right_padding);
        int topBottomPadding = (int) getResources().getDimension(R.dimen.dashboard_wedge_logo_top_bottom_padding);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(verticalRules);
        params.addRule(horizontalRules);

        // Padding follows the aligned edge: ALIGN_PARENT_BOTTOM with ALIGN_PARENT_RIGHT gives
        // bottom and right padding, while any other rule adds no padding on that axis.
        switch (verticalRules) {
            case RelativeLayout.ALIGN_PARENT_TOP:
                paddingTop = topBottomPadding;
                paddingBottom = 0;
                break;
            case RelativeLayout.ALIGN_PARENT_BOTTOM:
                paddingTop = 0;
                paddingBottom = topBottomPadding;
                break;
        }

        switch (horizontalRules) {
            case RelativeLayout.ALIGN_PARENT_LEFT:
                paddingLeft = leftRightPadding;
                paddingRight = 0;
                break;
            case RelativeLayout.ALIGN_PARENT_RIGHT:
                paddingLeft = 0;
                paddingRight = leftRightPadding;
                break;
        }
        wedgeLogo.setLayoutParams(params);
        wedgeLogo.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * The icon goes to the parent edge horizontally opposite the wedge's own side, on the same
     * vertical edge. The info container is inset on the wedge's corner; for example, NORTHWEST
     * puts the icon top-right and insets the text from the top and left.
     */
    protected void setChildLayoutParamsForOrientation() {

        // The icon's current params are edited in place; they must be RelativeLayout params, or
        // the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wedgeIcon
                .getLayoutParams();

        Resources res = getResources();

        // Clear the rules of an earlier orientation, so the icon keeps one horizontal and one
        // vertical edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        // An orientation without a case here keeps no parent-edge rules and leaves the info
        // padding unchanged.
        switch (wedgeView.getOrientation()) {

            case NORTHWEST:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // setPadding replaces all four sides, so the sides that are not inset are reset to
                // 0.
                wedgeInfoContainer.setPadding(
                        // left offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset),
                        // top offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset),
                        // right offset:
                        0,
                        // bottom offset:
                        0);
               break;

            case NORTHEAST:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                wedgeInfoContainer.setPadding(
                        // left offset:
                        0,
                        // top offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset),
                        // right offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset),
                        // bottom offset:
                        0);
                break;


            case SOUTHEAST:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                wedgeInfoContainer.setPadding(
                        // left offset:
                        0,
                        // top offset:
                        0,
                        // right offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset),
                        // bottom offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset));
                break;

            case SOUTHWEST:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                wedgeInfoContainer.setPadding(
                        // left offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset),
                        // top offset:
                        0,
                        // right offset:
                        0,
                        // bottom offset:
                        res.getDimensionPixelOffset(R.dimen.wedge_text_padding_inset));
                break;
        }

        // Setting the params again makes the layout take the new rules.
        wedgeIcon.setLayoutParams(layoutParams);
    }

}
