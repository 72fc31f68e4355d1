/*
 * Compound view with an athlete mode checkbox row and a description row, reporting both through
 * one AthleteModeListener. Construction inflates the layout and wires a click on the checkbox row
 * to toggle the box. The box's checked-change callback then forwards the new value through
 * onCheckedChanged2, and a click on the description row calls onDescriptionClicked. The view
 * starts hidden, so a caller has to make it visible, and events arriving while no listener is set
 * are dropped.
 */
package com.ua.dalvovex.scale.ui.common.athletemode;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.widget.HtcCheckBox;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.ua.dalvovex.scale.ui.R;
import com.ua.widget.UaTextView;

public class AthleteModeView extends LinearLayout {

    /**
     * Single receiver for both callbacks; it may be set at any time, and both forwarding listeners
     * check it for null, so events before it is set are lost.
     */
    private AthleteModeListener listener;

    /**
     * Stays null when the view is built in a layout editor, because init skips inflation there;
     * isChecked and setChecked guard for that case.
     */
    private HtcCheckBox checkBox;

    public AthleteModeView(Context context) {
        super(context);
        init(context);
    }

    public AthleteModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AthleteModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AthleteModeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * All four constructors end here. The layout is attached directly to this LinearLayout (attach
     * flag true), so findViewById on this view reaches the inflated children.
     */
    private void init(Context context) {
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.view_athlete_mode, this, true);

            findViewById(R.id.athlete_mode_checkbox_layout).setOnClickListener(new CheckBoxClickListener());
            findViewById(R.id.athlete_mode_description_layout).setOnClickListener(new DescriptionClickListener());

            checkBox = (HtcCheckBox) findViewById(R.id.cs_athlete_mode_checkbox);
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener());
            // The box itself takes no focus; clicks on its surrounding row toggle it through
            // CheckBoxClickListener.
            checkBox.setFocusable(false);

            Typeface tf = FontProvider.getTextTypeface(context);
            setTypeFaceForTextviewWithId(R.id.cs_body_fat_athlete_mode_title, tf);
            setTypeFaceForTextviewWithId(R.id.cs_body_fat_athlete_mode_description, tf);
        }
        // Runs in edit mode too, so the view is always hidden right after construction until a
        // caller shows it.
        setVisibility(View.GONE);
    }


    private void setTypeFaceForTextviewWithId(int textViewId, Typeface typeface) {
        UaTextView tv = (UaTextView) findViewById(textViewId);
        tv.setTypeface(typeface);
    }

    public void setOnAthleteModeClickListener(AthleteModeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        // Reports false when nothing was inflated, for example in edit mode, instead of failing on
        // the null box.
        return checkBox != null && checkBox.isChecked();
    }


    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    private class DescriptionClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onDescriptionClicked();
            }
        }
    }

    private class CheckBoxClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Toggling changes the checked value, which reaches CheckedChangeListener and from
            // there the listener. No null check is needed here because this click listener is only
            // installed after the layout, and so the box, was inflated.
            checkBox.toggle();
        }
    }

    private class CheckedChangeListener implements HtcCompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                listener.onCheckedChanged2(isChecked);
            }
        }
    }

    public interface AthleteModeListener {
        void onDescriptionClicked();
        void onCheckedChanged2(boolean checked);
    }
}
