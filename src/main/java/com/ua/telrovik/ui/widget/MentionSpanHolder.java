package com.ua.telrovik.ui.widget;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

import com.ua.zenvenix.autocomplete.Mention;

/**
 * One mention being written in a MentionEditText: the highlight over its text, and the mention
 * it stands for (set once a friend is picked).
 */
class MentionSpanHolder {

    static final int HIGHLIGHT = Color.argb(0x40, 0xcc, 0x00, 0x00);

    final BackgroundColorSpan span = new BackgroundColorSpan(HIGHLIGHT);
    Mention mention;
}
