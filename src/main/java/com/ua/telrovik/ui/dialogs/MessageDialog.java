package com.ua.telrovik.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A message with an optional title and up to two buttons. The texts are kept in the arguments,
 * so a recreated dialog shows the same; DialogHelper sets the click listener and shows it.
 */
public class MessageDialog extends DialogFragment {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";

    private DialogInterface.OnClickListener onClickListener;

    public MessageDialog() {
        setArguments(new Bundle());
    }

    public void setTitle(CharSequence title) {
        getArguments().putCharSequence(TITLE, title);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        getArguments().putCharSequence(MESSAGE, message);
    }

    public void setMessageText(CharSequence message) {
        setMessage(message);
    }

    public void setPositiveButton(CharSequence text) {
        getArguments().putCharSequence(POSITIVE, text);
    }

    public void setPositiveButtonText(CharSequence text) {
        setPositiveButton(text);
    }

    public void setNegativeButton(CharSequence text) {
        getArguments().putCharSequence(NEGATIVE, text);
    }

    public void setNegativeButtonText(CharSequence text) {
        setNegativeButton(text);
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence(TITLE))
                .setMessage(args.getCharSequence(MESSAGE));
        if (args.getCharSequence(POSITIVE) != null) {
            builder.setPositiveButton(args.getCharSequence(POSITIVE), onClickListener);
        }
        if (args.getCharSequence(NEGATIVE) != null) {
            builder.setNegativeButton(args.getCharSequence(NEGATIVE), onClickListener);
        }
        return builder.create();
    }
}
