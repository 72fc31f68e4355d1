/*
 * Display text view that turns Mention ranges into clickable MentionSpan spans. Each constructor
 * applies the Urbano-Regular.otf font and then runs setUp. setUp fills userManager and pageManager
 * from the application's object graph and installs a MentionTouchListener.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import java.util.Collection;

import javax.inject.Inject;

public class MentionTextView extends TextView {

    @Inject
    UserManager userManager;
    @Inject
    PageManager pageManager;

    public MentionTextView(Context context) {
        super(context);

        FontHelper.applyFont(this, null, R.attr.textViewStyle, AppStyleables.TextView, 0, "Urbano-Regular.otf");

        setUp();
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontHelper.applyFont(this, attrs, R.attr.textViewStyle, AppStyleables.TextView, 0, "Urbano-Regular.otf");

        setUp();
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        FontHelper.applyFont(this, attrs, defStyle, AppStyleables.TextView, 0, "Urbano-Regular.otf");

        setUp();
    }

    private void setUp() {
        // Injection happens during construction, so the managers are set before any text can be
        // shown.
        BaseApplication.getInstance().getObjectGraph().inject(this);

        setOnTouchListener(new MentionTouchListener(this));
    }

    /**
     * An overload for String, not an override of setText(CharSequence), so plain strings still go
     * through the span path. Callers passing other CharSequence types bypass it.
     */
    public void setText(String text) {
        setTextWithMentions(text, null);
    }

    public void setTextWithMentions(String text, Collection<Mention> mentions) {

        SpannableString ss = new SpannableString(text);

        if (mentions != null && !mentions.isEmpty()) {

            for (Mention m : mentions) {
                // Mentions that end past the text are skipped. For example, with text of length
                // 10, a mention from 8 to 12 is dropped.
                if (m.getStartIndex() <= ss.length() && m.getEndIndex() <= ss.length()) {
                    // Each span gets its own MentionClickableSpan bound to this view.
                    MentionSpan span = new MentionSpan(m, new MentionClickableSpan(this));
                    ss.setSpan(span, m.getStartIndex(), m.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // ss is a SpannableString, so this calls setText(CharSequence) and not the String
        // overload, which avoids recursion.
        setText(ss);
    }
}
