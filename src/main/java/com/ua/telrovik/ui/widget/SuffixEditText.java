package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.util.StringUtils;

/**
 * EditText that displays a String suffix data when it is not blank.
 * <p/>
 * The suffixString can be set in XML via the SuffixEditText styleable
 * or with setSuffixString.
 */
public class SuffixEditText extends EditText {

    /**
     * The suffix is kept at the end of the text whenever the field holds data. maxLength limits
     * only the part before the suffix.
     */
    protected String suffixString = "";
    protected int maxLength = Integer.MAX_VALUE;
    protected TextWatcher textWatcher;


    public SuffixEditText(Context context) {
        super(context);
        init(null);
    }

    public SuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SuffixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * init view and get attributes
     *
     * @param attrs
     */
    protected void init(AttributeSet attrs) {

        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.SuffixEditText, 0, 0);
        }

        if (typedArray != null) {
            try {
                setSuffixString(typedArray.getString(0));
            }
            finally {
                typedArray.recycle();
            }
        }

        textWatcher = getTextChangeListener();
        addTextChangedListener(textWatcher);
    }

    /**
     * get text change listener
     *
     * @return
     */
    protected TextWatcher getTextChangeListener() {
        return new SuffixTextWatcher();
    }

    /**
     * Override onFocusChanged to clear the text if it holds nothing but the suffix.
     *
     * @param direction
     * @param previouslyFocusedRect
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Remove the suffix when there is no data and remove focus
        if (!focused && TextUtils.isEmpty(getTextWithoutSuffix())) {
            // The watcher is detached so that clearing the text doesn't run it.
            removeTextChangedListener(textWatcher);
            this.setText("");
            addTextChangedListener(textWatcher);
        }
        // Clear the text when we got focus and there is no data
        else if (focused && TextUtils.isEmpty(getTextWithoutSuffix())) {
            this.setText("");
        }
    }

    /**
     * Override onSelectionChanged to move the selection before the suffix if it appears inside it.
     *
     * @param selStart The new selection start location.
     * @param selEnd   The new selection end location.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        CharSequence text = getText();

        // Ensure it doesn't crash when the length of the text is shorter than the suffix
        // or if the suffix is blank

        if (text != null && !StringUtils.isEmptyTrimString(suffixString) && text.toString().endsWith(suffixString) && text.length() >= suffixString.length()) {
            // A collapsed caret inside or after the suffix is moved to just before it. For "150
            // lbs" with suffix " lbs", a caret at 6 moves to 3.
            if (selStart == selEnd && selStart >= text.length() - suffixString.length()) {
                setSelection(getText().toString().length() - suffixString.length());
            }
        }

    }

    /**
     * set Suffix String
     *
     * @param suffix
     */
    public void setSuffixString(String suffix) {
        // A null suffix is ignored and the previous one kept. Existing text isn't re-suffixed
        // until the next edit.
        if (suffix != null) {
            this.suffixString = suffix;
            invalidate();
            requestLayout();
        }
    }

    /**
     * get text without suffix
     *
     * @return
     */
    public String getTextWithoutSuffix() {
        // Strips one trailing suffix, e.g. "150 lbs" becomes "150". With an empty suffix or no
        // match, the text is returned unchanged.
        return !TextUtils.isEmpty(suffixString) && getText().toString().endsWith(suffixString) && getText().toString().length() >= suffixString.length() ? getText().toString().substring(0, getText().toString().length() - suffixString.length()) : getText().toString();
    }

    /**
     * get Suffix string
     *
     * @return
     */
    public String getSuffixString() {
        return suffixString != null ? suffixString : "";
    }

    /**
     * set max length
     *
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        // This takes effect only at the next edit, and text already present is not truncated now.
        this.maxLength = maxLength;
    }

    /**
     * get max length
     *
     * @return
     */
    public int getMaxLength() {
        return this.maxLength;
    }


    /**
     * Concrete implementation of TextWatcher
     */
    public class SuffixTextWatcher implements TextWatcher {

        protected SuffixTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher is removed so that the setText calls below don't call it again.
            removeTextChangedListener(this);

            String text = s.toString();


            if (text.contains(suffixString)) {
                // remove suffix and ensure it's within the max length.
                // Add suffix back.
                text = text.replace(suffixString, "");
                // For example, with maxLength 3, "1505 lbs" becomes "1505", then "150", then "150
                // lbs".
                text = text.length() > maxLength ? text.substring(0, maxLength) : text;
                text += suffixString;
            } else {
                // Ensure that it is within the max length.
                // Add suffix to it.
                text = text.length() > maxLength ? text.substring(0, maxLength) : text;
                text += suffixString;
            }

            // Text that is only the suffix is cleared, so the field shows empty instead of a bare
            // suffix.
            if (text.equals(suffixString)) {
                setText("");
            }

            // otherwise set the new text and restore the selection
            else {
                int start = getSelectionStart();
                setText(text);

                // after getting new text ensure we use the last good location
                if (start >= text.length()) {
                    // A caret at or past the end is placed just before the suffix.
                    setSelection(text.length() - suffixString.length());
                } else if (start < 0) {
                    setSelection(0);
                } else {
                    setSelection(start);
                }
            }
            addTextChangedListener(this);

        }
    }


}
