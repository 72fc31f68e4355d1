/*
 * ProgressDialog with a custom layout and the uiDialogStyle theme, whose text is set through
 * setTitle into its own TextView. Title and typeface are cached in fields because that view exists
 * only after onCreate. Setters apply them at once if the view exists, and otherwise onCreate
 * applies them. The static show overloads fill defaults (not indeterminate, not cancelable, no
 * cancel listener) and chain to the five-argument one.
 */
package com.ua.dalnelia.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class UiProgressDialog extends ProgressDialog {

    private CharSequence title;
    private TextView textView;
    private Typeface tf;

    public UiProgressDialog(Context context) {
        super(context, R.style.uiDialogStyle);
    }

    public static UiProgressDialog show(Context context, CharSequence message) {
        return show(context, message, false);
    }

    public static UiProgressDialog show(Context context, CharSequence message, boolean indeterminate) {
        return show(context, message, indeterminate, false);
    }

    public static UiProgressDialog show(Context context, CharSequence message, boolean indeterminate,
                                        boolean cancelable) {
        return show(context, message, indeterminate, cancelable, null);
    }

    public static UiProgressDialog show(Context context, CharSequence message, boolean indeterminate,
                                        boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        UiProgressDialog diaogue = new UiProgressDialog(context);
        // The message is routed through setTitle, so it appears in the layout's progress_text
        // view.
        diaogue.setTitle(message);
        diaogue.setIndeterminate(indeterminate);
        diaogue.setCancelable(cancelable);
        // A null listener, passed by the shorter overloads, means no cancel callback.
        diaogue.setOnCancelListener(cancelListener);
        diaogue.show();
        return diaogue;
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource to a string and delegates, so it is cached like any other title.
        this.setTitle(this.getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is stored here. If onCreate has not run yet, the text view takes it there.
        this.title = title;
        if(textView != null) {
            textView.setText(this.title);
        }
    }

    public void setTitleTypeface(Typeface tf) {
        this.tf = tf;
        if(textView != null) {
            textView.setTypeface(this.tf);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This custom layout is set in place of the default progress dialog content.
        this.setContentView(R.layout.dialog_ui_progress);
        textView = (TextView)findViewById(R.id.progress_text);
        if(title != null) {
            textView.setText(title);
        }
        if(tf != null) {
            textView.setTypeface(tf);
        }
    }
}
