package com.ua.telrovik.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;

import com.ua.zenvenix.autocomplete.Mention;

/**
 * Keeps a MentionEditText's mentions true to its text: an edit inside a mention unmakes it, and
 * the mention being typed after an '@' is followed so its highlight can be shown.
 */
class MentionTextWatcher implements TextWatcher {

    private final MentionEditText editText;

    MentionTextWatcher(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        if (editText.settingText) {
            return;
        }
        Editable editable = editText.getText();
        for (BackgroundColorSpan span : editable.getSpans(start, start + count, BackgroundColorSpan.class)) {
            if (span == editText.lastSpanHolder.span) {
                continue;
            }
            if (count == 0 && (editable.getSpanStart(span) >= start || editable.getSpanEnd(span) <= start)) {
                continue;
            }
            editable.removeSpan(span);
            editText.removeSpanHolder(span);
            editText.mentionsDirty = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        int cursor = start + count;
        int tokenStart = new MentionTokenizer(editText).findTokenStart(text, cursor);
        if (tokenStart < cursor) {
            editText.lastSpanHolder.mention = new Mention(tokenStart - 1, cursor, null);
        } else {
            editText.lastSpanHolder.mention = null;
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        editText.settingText = false;
    }
}
