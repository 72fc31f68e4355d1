package com.ua.telrovik.ui.widget;

import android.view.View;

/**
 * A tap in a MentionEditText whose cursor sits in a mention being typed shows the suggestions
 * again.
 */
class MentionClickListener implements View.OnClickListener {

    private final MentionEditText editText;

    MentionClickListener(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        if (editText.enoughToFilter()) {
            editText.showDropDown();
        }
    }
}
