package com.htc.lib1.cc.calypso;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * The parts of a Calypso dialog (title, message, a list, the positive and the negative button
 * texts, whether it can be cancelled), each a text or a string resource; CalypsoDialogs makes the
 * dialog from them. The first button is the positive one, the second the negative one.
 */
public class CalypsoDialogBuilder {

    private Object mTitle;

    private Object mMessage;

    private Object mPositive;

    private Object mNegative;

    private boolean mCancelable = true;

    private ListAdapter mAdapter;

    public CalypsoDialogBuilder setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public CalypsoDialogBuilder setTitle(int titleId) {
        mTitle = titleId;
        return this;
    }

    public CalypsoDialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public CalypsoDialogBuilder setMessage(int messageId) {
        mMessage = messageId;
        return this;
    }

    public CalypsoDialogBuilder setPositiveText(CharSequence text) {
        mPositive = text;
        return this;
    }

    public CalypsoDialogBuilder setPositiveText(int textId) {
        mPositive = textId;
        return this;
    }

    public CalypsoDialogBuilder setPositiveButton(CharSequence text) {
        return setPositiveText(text);
    }

    public CalypsoDialogBuilder setPositiveButton(int textId) {
        return setPositiveText(textId);
    }

    public CalypsoDialogBuilder setPositiveButtonText(CharSequence text) {
        return setPositiveText(text);
    }

    public CalypsoDialogBuilder setFirstButtonText(CharSequence text) {
        return setPositiveText(text);
    }

    public CalypsoDialogBuilder setNegativeText(CharSequence text) {
        mNegative = text;
        return this;
    }

    public CalypsoDialogBuilder setNegativeText(int textId) {
        mNegative = textId;
        return this;
    }

    public CalypsoDialogBuilder setNegativeButton(CharSequence text) {
        return setNegativeText(text);
    }

    public CalypsoDialogBuilder setNegativeButton(int textId) {
        return setNegativeText(textId);
    }

    public CalypsoDialogBuilder setNegativeButtonText(CharSequence text) {
        return setNegativeText(text);
    }

    public CalypsoDialogBuilder setSecondButtonText(CharSequence text) {
        return setNegativeText(text);
    }

    public CalypsoDialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public CalypsoDialogBuilder setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public CharSequence getTitle(Context context) {
        return text(context, mTitle);
    }

    public CharSequence getMessage(Context context) {
        return text(context, mMessage);
    }

    public CharSequence getPositiveText(Context context) {
        return text(context, mPositive);
    }

    public CharSequence getNegativeText(Context context) {
        return text(context, mNegative);
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    private static CharSequence text(Context context, Object value) {
        if (value instanceof Integer) {
            return context.getText((Integer) value);
        }
        return (CharSequence) value;
    }
}
