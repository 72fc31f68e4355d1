package com.ua.telrovik.ui.widget;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.user.User;

/**
 * Once a friend is picked from the suggestions (and the name has replaced the typed text), the
 * new mention gets the friend's id and its place in the text.
 */
class MentionItemClickListener implements AdapterView.OnItemClickListener {

    private final MentionEditText editText;

    MentionItemClickListener(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof User) || editText.spanHolders.isEmpty()) {
            return;
        }
        MentionSpanHolder holder = editText.spanHolders.get(editText.spanHolders.size() - 1);
        Editable text = editText.getText();
        holder.mention = new Mention(text.getSpanStart(holder.span), text.getSpanEnd(holder.span),
                ((User) item).getId());
        editText.mentionsDirty = true;
    }
}
