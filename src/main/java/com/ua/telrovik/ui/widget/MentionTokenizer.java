package com.ua.telrovik.ui.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

/**
 * A mention is the text after an '@' up to the cursor; picking a friend ends it with a space.
 */
class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private final MentionEditText editText;

    MentionTokenizer(MentionEditText editText) {
        this.editText = editText;
    }

    /**
     * The index just after the '@' that starts the word at the cursor, or the cursor itself when
     * that word is no mention.
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0 && !Character.isWhitespace(text.charAt(i - 1))) {
            if (text.charAt(i - 1) == '@') {
                return i;
            }
            i--;
        }
        return cursor;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        if (text instanceof Spanned) {
            SpannableString terminated = new SpannableString(text + " ");
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, terminated, 0);
            return terminated;
        }
        return text + " ";
    }
}
