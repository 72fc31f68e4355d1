package com.ua.telrovik.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.ua.telrovik.R;

/**
 * EditText that displays a progress bar and can enable/disable itself
 */
public class ProgressEditText extends EditText {

    /**
     * Holds the only spinner animator. It is replaced on each show and must be cancelled, because
     * it repeats forever.
     */
    private ObjectAnimator rotatingAnimator;

    public ProgressEditText(Context context) {
        super(context);
    }

    public ProgressEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProgressEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * shows a progress and disables the EditText
     */
    public void showProgressAndDisable() {
        // Cancelling first keeps repeated calls from leaving older infinite animators running.
        cancelAnimator();

        // The resource must be a rotate drawable, otherwise this cast throws ClassCastException.
        RotateDrawable progressMark = (RotateDrawable) ContextCompat.getDrawable(
                getContext(), R.drawable.ic_rotating_loading_edit_text);
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, progressMark, null);
        startAnimator(progressMark);
        setEnabled(false);
    }

    /**
     * hides the progress and enables the EditText
     */
    public void hideProgressAndEnable() {
        cancelAnimator();

        // This clears all four compound drawables, not just the spinner.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        setEnabled(true);
    }

    /**
     * Starts an {@link ObjectAnimator} so we can make it spin!
     *
     * @param rotateDrawable The initial RotateDrawable used to get the RotateDrawable 'level' property.
     */
    private void startAnimator(RotateDrawable rotateDrawable) {
        // Drawable levels run from 0 to 10000, so one pass is a full sweep of the RotateDrawable's
        // angles.
        rotatingAnimator = ObjectAnimator.ofInt(rotateDrawable, "level", 0, 10000);
        rotatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotatingAnimator.start();
    }

    /**
     * Cancels the running {@link ObjectAnimator}, if any.
     */
    private void cancelAnimator() {
        if (rotatingAnimator != null) {
            rotatingAnimator.cancel();
        }
    }
}
