package com.ua.telrovik.ui.widget;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

/**
 * Taps on a mention in a MentionTextView act on the mention; other touches go to the view as
 * usual, so the text stays part of its row.
 */
class MentionTouchListener implements View.OnTouchListener {

    private final MentionTextView textView;

    MentionTouchListener(MentionTextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ClickableSpan span = spanAt(event);
        if (span == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            span.onClick(textView);
        }
        return true;
    }

    private ClickableSpan spanAt(MotionEvent event) {
        Layout layout = textView.getLayout();
        if (layout == null || !(textView.getText() instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
