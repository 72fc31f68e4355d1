/*
 * Password field whose end drawable toggles between hidden and visible text. Gaining focus first
 * enables the eye icon; after that, an ACTION_UP within the icon's width from the right edge flips
 * the visible flag, and updateDrawableAndInputType switches the input type and redraws the icon
 * with an alpha matching the new state. The overridden setInputType keeps the current typeface
 * across each switch.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ua.telrovik.R;

/**
 * PasswordEditText that listens for the user to tap the drawable 'eye' and
 * toggle its visibility. The eye drawable is shown once the EditText
 * gains focus.
 */
public class PasswordEditText extends EditText {

    /**
     * Alpha values on the 0 to 255 scale used by setAlpha; the icon is more opaque while the
     * password is shown.
     */
    private final static int visibilityEnabled = 137;
    private final static int visibilityDisabled = 96;

    private boolean visible = false;
    private boolean eyeEnabled = false;
    private Drawable visibilityIcon;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // mutate gives this view its own drawable state, so the alpha changes below do not reach
        // other users of the same drawable resource.
        visibilityIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_visibility_black_24dp).mutate();
        updateDrawableAndInputType();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is handled, so once the eye is enabled, losing focus leaves it in
        // place.
        if (focused) {
            showPasswordEyeDrawable(true);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    // -------------------------------------------------------------- Visible

    private void updateDrawableAndInputType() {

        // cache previous selection index
        int selection = getSelectionEnd();

        // Update input type
        int inputTypeBase = InputType.TYPE_CLASS_TEXT;
        int type = visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        setInputType(inputTypeBase | type);
        // Changing the input type can move the cursor, so the selection end cached above is
        // restored.
        setSelection(selection);

        // Before focus has enabled the eye, only the input type changes, so the init call leaves
        // no icon showing.
        if (eyeEnabled) {
            // Update drawable
            updateDrawable();
        }
    }

    private void updateDrawable() {
        visibilityIcon.setAlpha(visible ? visibilityEnabled : visibilityDisabled);
        Drawable[] drawables = getCompoundDrawables();
        // Only slot 2 is replaced and the other three drawables are kept; onTouchEvent reads the
        // icon from that same slot.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], visibilityIcon, drawables[3]);
    }

    // ----------------------------------------------------------- Touch event

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (eyeEnabled) {
            final int PASSWORD_POSITION = 2;
            Drawable eye = getCompoundDrawables()[PASSWORD_POSITION];

            if (eye != null) {
                // A tap counts when x lies within the icon's width from the right edge, e.g. a
                // width of 400 and a 48-pixel icon need x of at least 352.
                boolean tappedToggle = event.getX() >= getWidth() - eye.getBounds().width();

                if (event.getAction() == MotionEvent.ACTION_UP && tappedToggle) {
                    visible = !visible;
                    updateDrawableAndInputType();
                    // Returning true consumes the event, so the base EditText does not also handle
                    // the tap.
                    requestFocus();
                    return true;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Setting a password input type can replace the typeface, so the current one is saved and set
     * back after the call.
     */
    @Override
    public void setInputType(int type) {
        // Temporarily save typeface
        Typeface typeface = getTypeface();
        // Update input type on target
        super.setInputType(type);
        // Restore the typeface
        setTypeface(typeface);
    }

    // ------------------------------------------------- Show password toggle

    private void showPasswordEyeDrawable(boolean show) {
        // A request matching the current state does nothing; disabling clears only the end slot.
        if (show != eyeEnabled) {
            eyeEnabled = show;
            Drawable[] drawables = getCompoundDrawables();

            if (eyeEnabled) {
                updateDrawable();
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
            }
        }
    }

}
