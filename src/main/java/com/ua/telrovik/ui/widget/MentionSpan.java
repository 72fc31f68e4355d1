package com.ua.telrovik.ui.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ua.zenvenix.autocomplete.Mention;

/**
 * A mention in a text, drawn bold, that acts when tapped.
 */
class MentionSpan extends ClickableSpan {

    private final Mention mention;
    private final MentionClickableSpan clickable;

    MentionSpan(Mention mention, MentionClickableSpan clickable) {
        this.mention = mention;
        this.clickable = clickable;
    }

    @Override
    public void onClick(View widget) {
        clickable.onMentionClicked(mention);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setFakeBoldText(true);
        paint.setUnderlineText(false);
    }
}
