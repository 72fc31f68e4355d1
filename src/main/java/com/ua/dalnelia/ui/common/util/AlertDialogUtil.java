/*
 * Wraps an AlertDialog.Builder, stores optional typefaces and button colors, and applies them to
 * the dialog's title, message and buttons on each show(). The setters only store values and return
 * this for chaining. The dialog is built lazily by create() or show() and then reused, so styling
 * set later still takes effect at the next show(). Styling runs after show() because the views and
 * buttons are looked up from the shown dialog.
 */
package com.ua.dalnelia.ui.common.util;

import android.app.Dialog;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.ua.dalnelia.ui.R;

public class AlertDialogUtil {
    /**
     * Source for the single dialog instance, used only while alertDialog is still null.
     */
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    private Typeface titleTypeface;
    private Typeface messageTypeface;
    private Typeface positiveButtonTypeface;
    private Typeface negativeButtonTypeface;
    private Typeface neutralButtonTypeface;

    /**
     * Color resource ids, not color values; 0 means no color was set and the button keeps its
     * theme color.
     */
    private int positiveButtonColor;
    private int negativeButtonColor;
    private int neutralButtonColor;

    public AlertDialogUtil(@NonNull AlertDialog.Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("Alert Dialog Builder cannot be null");
        }
        this.builder = builder;
    }

    /**
     * Builds the dialog once; later calls keep the first instance, so builder changes after this
     * point are not seen.
     */
    public void create() {
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
    }

    /**
     * Determines if the dialog is currently being shown.
     *
     * @return True if dialog is showing, false if it's not or if the dialog is null.
     */
    public boolean isShowing() {
        return alertDialog == null ? false : alertDialog.isShowing();
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Reuses the dialog if create() or an earlier show() already built it.
     */
    public void show() {
        if (alertDialog == null) {
            alertDialog = builder.create();
        }

        alertDialog.show();
        // Runs after show() because the title, message and buttons are found through the shown
        // dialog, and it reapplies the styling on every reshow.
        setCustomFields(alertDialog);
    }

    /**
     * Each setting is applied only when set: a null typeface or a zero color leaves that view as
     * the theme made it.
     */
    private void setCustomFields(AlertDialog dialog) {

        if (titleTypeface != null) {
            ((TextView)dialog.findViewById(R.id.alertTitle))
                    .setTypeface(titleTypeface);
        }

        if (messageTypeface != null) {
            ((TextView)dialog.findViewById(android.R.id.message))
                    .setTypeface(messageTypeface);
        }

        if (positiveButtonColor != 0) {
            addColorToButton(dialog, Dialog.BUTTON_POSITIVE, positiveButtonColor);
        }

        if (positiveButtonTypeface != null) {
            addTypefaceToButton(dialog, Dialog.BUTTON_POSITIVE, positiveButtonTypeface);
        }

        if (negativeButtonColor != 0) {
            addColorToButton(dialog, Dialog.BUTTON_NEGATIVE, negativeButtonColor);
        }

        if (negativeButtonTypeface != null) {
            addTypefaceToButton(dialog, Dialog.BUTTON_NEGATIVE, negativeButtonTypeface);
        }

        if (neutralButtonColor != 0) {
            addColorToButton(dialog, Dialog.BUTTON_NEUTRAL, neutralButtonColor);
        }

        if (neutralButtonTypeface != null) {
            addTypefaceToButton(dialog, Dialog.BUTTON_NEUTRAL, neutralButtonTypeface);
        }
    }

    private void addTypefaceToButton(AlertDialog dialog, int dialogButton, Typeface typeface) {
        // getButton returns null when the dialog has no button of that kind, such as a neutral
        // button the builder never added, so that setting is skipped.
        Button button = dialog.getButton(dialogButton);

        if (button != null) {
            button.setTypeface(typeface);
        }
    }

    private void addColorToButton(AlertDialog dialog, int positiveButton, @ColorRes int color) {
        Button button = dialog.getButton(positiveButton);

        if (button != null) {
            // The stored value is a resource id, so it is resolved to an actual color through the
            // dialog's context here.
            button.setTextColor(dialog.getContext().getResources().getColor(color));
        }
    }

    /**
     * A zero color is ignored, so it cannot clear a color set earlier; a which value other than
     * the three button constants is also ignored.
     */
    public AlertDialogUtil setButtonColor(int which, @ColorRes int color) {
        if (color != 0) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    positiveButtonColor = color;
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    negativeButtonColor = color;
                    break;
                case Dialog.BUTTON_NEUTRAL:
                    neutralButtonColor = color;
                    break;
            }
        }
        return this;
    }

    /**
     * Null is ignored, so once a typeface is set it cannot be cleared through this setter.
     */
    public AlertDialogUtil setTitleTypeface(Typeface titleTypeface) {
        if (titleTypeface != null) {
            this.titleTypeface = titleTypeface;
        }
        return this;
    }

    public AlertDialogUtil setMessageTypeface(Typeface messageTypeface) {
        if (messageTypeface != null) {
            this.messageTypeface = messageTypeface;
        }
        return this;
    }

    /**
     * Same rules as setButtonColor: null typefaces and unknown button constants leave the stored
     * values unchanged.
     */
    public AlertDialogUtil setButtonTypeface(int which, Typeface typeface) {
        if (typeface != null) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    positiveButtonTypeface = typeface;
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    negativeButtonTypeface = typeface;
                    break;
                case Dialog.BUTTON_NEUTRAL:
                    neutralButtonTypeface = typeface;
                    break;
            }
        }
        return this;
    }
}
