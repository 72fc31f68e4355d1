/*
 * A labeled input row of icon, label and suffix-aware edit text, inflated from
 * view_edit_workout_field and configured from WorkoutLogStatView XML attributes. The two-argument
 * constructor inflates, binds the children with ButterKnife, applies attributes and installs a
 * focus highlight; the public methods then forward to the three bound views, mostly to statsValue.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.ui.widget.SuffixEditText;
import com.ua.telrovik.ui.widget.TextView;

public class WorkoutEditFieldView extends LinearLayout {

    @InjectView(R.id.edit_workout_stats_icon)
    ImageView statsIcon;

    @InjectView(R.id.edit_workout_stats_label)
    TextView statsLabel;

    @InjectView(R.id.edit_workout_stats_value)
    SuffixEditText statsValue;

    /**
     * This constructor neither inflates the layout nor binds the fields, so statsIcon, statsLabel
     * and statsValue stay null for views built this way.
     */
    public WorkoutEditFieldView(Context context) {
        super(context);
    }

    public WorkoutEditFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated children are added straight into this LinearLayout.
        inflater.inflate(R.layout.view_edit_workout_field, this, true);
        // Must run before styleFromAttributes, which writes to the bound fields.
        ButterKnife.inject(this);

        styleFromAttributes(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Only gaining focus changes the label color; losing focus leaves it green.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statsLabel.setTextColor(getResources().getColor(R.color.green));
                }
            }
        });
    }

    protected void styleFromAttributes(Context context, AttributeSet attrs) {
        // getIndexCount and getIndex visit only the attributes actually set, so absent attributes
        // leave the child views as inflated.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.WorkoutLogStatView);

        int count = ta.getIndexCount();

        // indices into the WorkoutLogStatView styleable
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);

            switch (index) {
                case 5: {
                    int color = ta.getColor(index, getResources().getColor(R.color.white));
                    setBackgroundColor(color);
                    break;
                }
                case 10: {
                    int color = ta.getColor(index, getResources().getColor(R.color.white));
                    statsValue.setBackgroundColor(color);
                    break;
                }
                case 13: {
                    int color = ta.getColor(index, getResources().getColor(R.color.ua_dark_gray));
                    statsLabel.setTextColor(color);
                    break;
                }
                case 9: {
                    String label = ta.getString(index);
                    statsLabel.setText(label);
                    break;
                }

                case 8: {
                    int iconId = ta.getResourceId(index, 0);
                    setStatsIcon(iconId);
                    break;
                }

                case 0: {
                    int value = ta.getInt(index, 0);
                    statsValue.setInputType(value);
                    break;
                }

                // Cases 1 and 2 both set the IME options, so when both are present the one visited
                // last wins; a false value for case 2 changes nothing.
                case 1: {
                    int value = ta.getInt(index, 0);
                    statsValue.setImeOptions(value);
                    break;
                }

                case 2: {
                    boolean nextable = ta.getBoolean(index, false);
                    if (nextable) {
                        statsValue.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    }
                    break;
                }

                case 12: {
                    String suffix = ta.getString(index);
                    statsValue.setSuffixString(suffix);
                    break;
                }
            }

        }

        // Returns the TypedArray to the framework; ta must not be read after this.
        ta.recycle();
    }

    public void setStatsIcon(int iconRes) {
        statsIcon.setImageResource(iconRes);
    }

    public void setStatsLabel(String text) {
        statsLabel.setText(text);
    }

    public String getStatsValue() {
        // Returns the edit text's content as typed; any parsing is left to the caller.
        return statsValue.getText().toString();
    }

    public void setStatsValue(String value) {
        statsValue.setText(value);
    }

    public void setStatsSuffix(String suffix) {
        statsValue.setSuffixString(suffix);
    }

    public String getStatsSuffix() {
        return statsValue.getSuffixString();
    }

    public void setStatsValueOnClickListener(View.OnClickListener l) {
        // With no focus and no cursor the field stops taking text input, so a tap reaches only the
        // click listener.
        statsValue.setFocusable(false);
        statsValue.setCursorVisible(false);
        statsValue.setOnClickListener(l);
    }

    public void setStatsValueOnFocusChangeListener(OnFocusChangeListener l) {
        statsValue.setOnFocusChangeListener(l);
    }

    public void setOnEditorActionListener(android.widget.TextView.OnEditorActionListener l) {
        statsValue.setOnEditorActionListener(l);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        statsValue.addTextChangedListener(watcher);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // For either value, each call sets light gray text, makes this layout non-focusable and
        // clears focus; only the touch listener depends on enabled, consuming every touch when
        // disabled and passing touches on when enabled.
        super.setEnabled(enabled);
        statsValue.setEnabled(enabled);
        statsValue.setTextColor(getResources().getColor(R.color.light_gray_text));
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !enabled;
            }
        });
        setFocusable(false);
        clearFocus();
    }

    public void setMaxLength(int maxLength) {
        statsValue.setMaxLength(maxLength);
    }

}
