/*
 * A form row for one workout stat. It inflates a layout holding an icon, a title, a label and a
 * UserStatEditText, applies styling from XML attributes, and exposes getters and setters that pass
 * straight through to that field. The field stays unfocusable until the row is clicked; the click
 * gives it focus and opens the soft keyboard, and losing focus makes it unfocusable again.
 * setEnabled switches both the row and the field, greys the text and swallows touches while
 * disabled.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment;
import com.ua.telrovik.settings.views.UserStatEditText;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.PopupUtils;
import com.ua.telrovik.util.UiUtils;

public class WorkoutLogStatView extends LinearLayout {

    /**
     * Only the AttributeSet constructor inflates the layout and injects, so these four fields are
     * set only when that constructor is used.
     */
    @InjectView(R.id.log_workout_stats_icon)
    ImageView statsIcon;
    @InjectView(R.id.log_workout_stats_title)
    TextView statsTitle;
    @InjectView(R.id.log_workout_stats_label)
    TextView statsLabel;
    @InjectView(R.id.log_workout_stats_value)
    UserStatEditText statsValue;

    /**
     * Maximum amount of characters allowed for a workout value.
     */
    private static final int VALUE_MAX_LENGTH = 19;

    /**
     * The field's text colors as first seen by setEnabled, kept so that re-enabling can restore
     * them after grey was applied.
     */
    private ColorStateList enabledTextColors;

    public WorkoutLogStatView(Context context) {
        super(context);
    }

    public WorkoutLogStatView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_log_workout_stat, this, true);
        // Injection must follow inflation because the ids live in the inflated layout, and
        // styleFromAttributes must follow injection because it writes to the injected views.
        ButterKnife.inject(this);

        styleFromAttributes(context, attrs);

        setOrientation(HORIZONTAL);
        // Only the left padding is set, from the list edge dimension; the other three sides become
        // 0.
        setPadding(getResources().getDimensionPixelOffset(R.dimen.listitem_edge_padding), 0, 0, 0);
        UiUtils.setSelectableBackgroundForView(this);

        // Clicking the row is the way shown here to make the field focusable; the click then
        // requests focus and opens the soft keyboard on it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            statsValue.setFocusable(true);
            statsValue.setFocusableInTouchMode(true);
            statsValue.requestFocus();
            UiUtils.showSoftKeyboard(getContext(), statsValue);
            }
        });

        // Undoes the click handler's focusable flags when focus leaves, so the field again waits
        // for a row click before it can take focus.
        statsValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    statsValue.setFocusable(false);
                    statsValue.setFocusableInTouchMode(false);
                }
            }
        });

        /* Limit the number of characters that can be entered */
        InputFilter[] fArray = new InputFilter[1];
        // Caps entry at 19 characters; setFilters replaces whatever filters the field already had.
        fArray[0] = new InputFilter.LengthFilter(VALUE_MAX_LENGTH);
        statsValue.setFilters(fArray);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width from the normal measure pass but forces the height to
        // log_workout_field_height, whatever the children ask for.
        setMeasuredDimension(getMeasuredWidth(),
                getResources().getDimensionPixelSize(R.dimen.log_workout_field_height));
    }

    protected void styleFromAttributes(Context context, AttributeSet attrs) {
        // Walks only the attributes actually present (getIndexCount), so unset ones leave the
        // views' defaults alone. Each index switches to a setter on the field, label, icon or row,
        // and indices with no case are ignored. The TypedArray is recycled at the end.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.WorkoutLogStatView);

            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                switch (attr)
                {
                    case 0:
                        statsValue.setInputType(a.getInt(attr, 0));
                        break;
                    case 1:
                        statsValue.setImeOptions(a.getInt(attr, 0));
                        break;
                    case 2:
                        // When true, this replaces any IME options set earlier with
                        // IME_ACTION_DONE alone.
                        if (a.getBoolean(attr, false)) {
                            statsValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }
                        break;
                    case 3:
                        // Falls back to a precision of 1 when no integer is given; in this branch
                        // the literal 3 equals attr.
                        statsValue.setDecimalPrecision(a.getInt(3, 1));
                        break;
                    case 4:
                        // The integer is an ordinal into StatFormat.values(), so 0 picks the first
                        // constant; a value past the last constant throws
                        // ArrayIndexOutOfBoundsException.
                        statsValue.setStatFormat(UserStatEditText.StatFormat.values()[a.getInt(attr, 0)]);
                        break;
                    case 5:
                        // Colors the whole row; the field's own background is set separately under
                        // case 10.
                        setBackgroundColor(a.getColor(5, 0));
                        break;
                    case 6:
                        statsValue.setHint(a.getString(attr));
                        break;
                    case 7:
                        // Uses ua_medium_gray when the attribute holds no color.
                        int statsHintColor = a.getColor(attr, getResources().getColor(R.color.ua_medium_gray));
                        statsValue.setHintTextColor(statsHintColor);
                        break;
                    case 8:
                        // The icon, like the label under case 9, is made visible only when its
                        // attribute is present; otherwise it keeps the layout's visibility. A
                        // missing resource id yields 0.
                        int iconRes = a.getResourceId(8, 0);
                        statsIcon.setVisibility(View.VISIBLE);
                        setStatsIcon(iconRes);
                        break;
                    case 9:
                        String statsLabelString = a.getString(attr);
                        statsLabel.setVisibility(View.VISIBLE);
                        statsLabel.setText(statsLabelString);
                        break;
                    case 10:
                        statsValue.setBackgroundColor(a.getColor(10, 0));
                        break;
                    case 12:
                        statsValue.setSuffixString(a.getString(attr));
                        break;
                    case 13:
                        // Uses ua_dark_gray when the attribute holds no color.
                        int statsLabelColor = a.getColor(13, getResources().getColor(R.color.ua_dark_gray));
                        statsLabel.setTextColor(statsLabelColor);
                        break;
                    case 15:
                        statsTitle.setText(a.getString(attr));
                        break;
                    default:
                        break;
                }
            }
        a.recycle();
    }

    /**
     * Returns the field's text without its suffix and substitutes "0" when that text is null or
     * empty, so the result is never empty. For example, an empty field yields "0", while "12.5"
     * comes back unchanged.
     */
    public String getValueString() {
        String statValue = statsValue.getTextWithoutSuffix();
        if (TextUtils.isEmpty(statValue)) {
            statValue = "0";
        }
        return statValue;
    }

    public void setStatsIcon(int resId) {
        statsIcon.setImageResource(resId);
    }

    public void setStatsLabel(String text) {
        statsLabel.setText(text);
    }

    public String getStatsValue() {
        // Unlike getValueString, this can return an empty string.
        return statsValue.getTextWithoutSuffix();
    }

    public String getStatsString() {
        // The full displayed text, suffix included.
        return statsValue.getText().toString();
    }

    public void setStatsValue(String value) {
        statsValue.setText(value);
    }

    public void setStatsHint(String hint) {
        statsValue.setHint(hint);
    }

    public void setStatsSuffix(String suffix) {
        statsValue.setSuffixString(suffix);
    }

    public String getStatsSuffix() {
        return statsValue.getSuffixString();
    }

    public void setStatsValueOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // A view holds one OnFocusChangeListener, so this replaces the constructor's listener, and
        // the field then no longer turns itself unfocusable when focus leaves.
        statsValue.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setOnEditorActionListener(android.widget.TextView.OnEditorActionListener onEditorActionListener) {
        statsValue.setOnEditorActionListener(onEditorActionListener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        statsValue.addTextChangedListener(watcher);
    }

    /* Also clears focus on the stats value field */
    @Override
    public void clearFocus() {
        super.clearFocus();
        // Focus may sit on the field rather than on the row, so both are cleared.
        statsValue.clearFocus();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        statsValue.setEnabled(enabled);
        // Captured only once, on the first call and before any grey is applied, so the saved
        // colors are the field's original ones.
        if (enabledTextColors == null) {
            enabledTextColors = statsValue.getTextColors();
        }
        if (enabled) {
            statsValue.setTextColor(enabledTextColors);
        } else {
            statsValue.setTextColor(getResources().getColor(R.color.light_gray_text));
        }
        // A new touch listener is installed on every call. Returning true while disabled consumes
        // touches on the row, so its click handler cannot fire; returning false while enabled lets
        // them through.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return !enabled;
            }
        });
        // Disabling also makes the row unfocusable and clears focus from the row and the field
        // through the override above. Enabling does not restore focusability.
        if (!enabled) {
            this.setFocusable(false);
            this.clearFocus();
        }
    }

    public void setCoachmarkPopup(final LogWorkoutStatsFragment statsFragment, final int textResourceId) {
        // Passes -1 as the coachmark offset.
        setCoachmarkPopup(statsFragment, textResourceId, -1);
    }

    public void setCoachmarkPopup(final LogWorkoutStatsFragment statsFragment, final int textResourceId, final int coachmarkOffset) {
        // The popup is anchored on the title view.
        PopupUtils.setCoachmarkPopup(statsFragment, statsTitle, textResourceId, coachmarkOffset);
    }

}
