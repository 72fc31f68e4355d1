/*
 * Autocomplete text field that records each chosen mention as a span in its editable text. Each
 * span belongs to a holder in spanHolders. setMentionText adds holders for mentions that are
 * given, and replaceText adds one when a suggestion is picked. getMentions rebuilds the mention
 * list from where those spans currently sit, and caches the list until mentionsDirty is raised.
 * lastSpanHolder's span marks the range being filtered; the drop-down and filter callbacks add or
 * remove it.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.QwertyKeyListener;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;
import com.ua.telrovik.social.adapters.MentionsAdapter;
import com.ua.zenvenix.autocomplete.Mention;

import java.util.ArrayList;
import java.util.List;

public class MentionEditText extends MultiAutoCompleteTextView {

    /**
     * Span for the current filter range. onFilterComplete places it from its mention's indices
     * when a mention is set, and it is removed on dismiss, when no suggestions are found, and by
     * replaceText.
     */
    MentionSpanHolder lastSpanHolder = new MentionSpanHolder();
    /**
     * One holder per mention span added to the text; getMentions matches the text's spans against
     * these by identity.
     */
    List<MentionSpanHolder> spanHolders = new ArrayList<MentionSpanHolder>(3);
    /**
     * mentionsDirty forces the next getMentions to rebuild its list; settingText is raised by
     * setMentionText before its setText call.
     */
    boolean mentionsDirty, settingText;

    private MentionTokenizer tokenizer = new MentionTokenizer(this);
    private List<Mention> mentions;

    public MentionEditText(Context context) {
        super(context);

        FontHelper.applyFont(this, null, R.attr.editTextStyle, AppStyleables.EditText, 0, "Urbano-Regular.otf");

        setUp();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontHelper.applyFont(this, attrs, R.attr.editTextStyle, AppStyleables.EditText, 0, "Urbano-Regular.otf");

        setUp();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        FontHelper.applyFont(this, attrs, defStyle, AppStyleables.EditText, 0, "Urbano-Regular.otf");

        setUp();
    }

    private void setUp() {
        addTextChangedListener(new MentionTextWatcher(this));

        setOnClickListener(new MentionClickListener(this));

        setAdapter(new MentionsAdapter(getContext()));
        setTokenizer(tokenizer);
        // A threshold of 1 starts suggestions after one typed character of a token.
        setThreshold(1);

        setOnItemClickListener(new MentionItemClickListener(this));
    }

    public void clearDrawables() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Each mention gets a new holder whose span covers its start to end range. Those indices must
     * lie within the new text, or setSpan throws IndexOutOfBoundsException. With null mentions
     * only the text is set.
     */
    public void setMentionText(CharSequence text, List<Mention> mentions) {
        settingText = true;
        setText(text);

        if (mentions == null) {
            return;
        }

        for (Mention m : mentions) {
            MentionSpanHolder holder = new MentionSpanHolder();
            holder.mention = m;
            spanHolders.add(holder);

            getText().setSpan(holder.span, m.getStartIndex(), m.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns the cached list unless it is null or dirty. Otherwise it walks the text's
     * BackgroundColorSpans and keeps only those owned by a holder. Spans not in spanHolders are
     * skipped.
     */
    public List<Mention> getMentions() {
        if (mentions != null && !mentionsDirty) {
            return mentions;
        }

        mentions = new ArrayList<Mention>(spanHolders.size());

        BackgroundColorSpan[] spans = getText().getSpans(0, getText().length() - 1, BackgroundColorSpan.class);

        for (BackgroundColorSpan span : spans) {
            for (MentionSpanHolder h : spanHolders) {
                if (h.span == span) {
                    // The Mention objects are updated in place from the span's current position,
                    // so indices follow later edits that shift the text.
                    h.mention.setStartIndex(getText().getSpanStart(span));
                    h.mention.setEndIndex(getText().getSpanEnd(span));
                    mentions.add(h.mention);
                    break;
                }
            }
        }

        mentionsDirty = false;

        return mentions;
    }

    final void removeSpanHolder(BackgroundColorSpan span) {
        for (MentionSpanHolder h : spanHolders) {
            if (h.span == span) {
                spanHolders.remove(h);
                // The break is needed because removing from the list inside a for-each loop would
                // otherwise throw ConcurrentModificationException on the next step.
                break;
            }
        }
    }

    /**
     * Runs when a suggestion is chosen. It replaces the token plus the one character before it
     * with the terminated text, then spans the inserted text without the terminator. For example,
     * if the token starts at 4 and the text is "Joe", the span is 3 to 6. The token start must be
     * at least 1, or replace gets -1 and throws.
     */
    @Override
    protected void replaceText(CharSequence text) {
        clearComposingText();

        int end = getSelectionEnd();
        int start = tokenizer.findTokenStart(getText(), end);
        Editable e = getText();
        QwertyKeyListener.markAsReplaced(e, start, end, TextUtils.substring(e, start, end));
        // The replaced range also covers the character before the token
        e.replace(start - 1, end, tokenizer.terminateToken(text));

        // The temporary filter highlight is dropped before the permanent mention span is added.
        getText().removeSpan(lastSpanHolder.span);

        int start2 = start - 1;
        int end2 = start + text.length() - 1;

        MentionSpanHolder span = new MentionSpanHolder();
        e.setSpan(span.span, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanHolders.add(span);
        // Marks the cache stale so getMentions picks up the new holder.
        mentionsDirty = true;
    }

    @Override
    public void dismissDropDown() {
        super.dismissDropDown();
        // Clears the filter highlight whenever the suggestions hide, however they were closed.
        getText().removeSpan(lastSpanHolder.span);
    }

    @Override
    public void onFilterComplete(int count) {
        super.onFilterComplete(count);
        // No matches removes the highlight. Otherwise the highlight is set again, which moves it
        // if it is already present, but only when there is text and a mention to take the range
        // from.
        if (count < 1) {
            getText().removeSpan(lastSpanHolder.span);
        } else if (getText().length() > 0 && lastSpanHolder.mention != null) {
            getText().setSpan(lastSpanHolder.span, lastSpanHolder.mention.getStartIndex(), lastSpanHolder.mention.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


}
