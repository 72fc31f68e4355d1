package com.ua.telrovik.settings.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.ui.widget.SuffixEditText;

import java.util.Arrays;

/**
 * EditText with a suffix that accepts a number using '.' or ',' as the separator. It caps how many
 * digits may follow the separator at decimalPrecision and can place the cursor at a fixed end when
 * the field gains focus.
 */
public class UserStatEditText extends SuffixEditText {

    private static final char COMMA = ',';
    private static final char DECIMAL_POINT = '.';
    private int decimalPrecision = 1;

    private StatFormat statFormat;
    private StickyCursorPosition stickyCursorPosition;

    public UserStatEditText(Context context) {
        super(context);
    }

    public UserStatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserStatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        TypedArray typedArray = null;

        if (attrs != null) {
            typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.UserStatEditText, 0, 0);
        }

        // Index 0 is the precision (default 1). Index 1 is a StatFormat ordinal (default NUMBER).
        // Index 2 is a StickyCursorPosition ordinal, where -1 means none. The ordinals depend on
        // the enums' declaration order.
        setDecimalPrecision(typedArray != null ? typedArray.getInt(0, 1) : 1);
        setStatFormat(StatFormat.values()[typedArray != null ? typedArray.getInt(1, 0) : 0]);
        int cursorPos = typedArray != null ? typedArray.getInt(2, -1) : -1;
        if (cursorPos > -1) {
            setStickyCursorPosition(StickyCursorPosition.values()[cursorPos]);
        }
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    @Override
    protected TextWatcher getTextChangeListener() {
        return new NumberTextWatcher();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = getText();
        //Ensure the cursor is always before the suffix added
        if (text != null && suffixString != null && text.toString().endsWith(suffixString)
                && text.length() >= suffixString.length()) {
            // Any selection change snaps the cursor to just before the suffix, so edits only
            // happen at the end of the number. For example, "12 kg" with suffix " kg" puts the
            // cursor at 5 - 3 = 2.
            setSelection(getText().toString().length() - suffixString.length());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (!focused) {
            String textWithoutSuffix = getTextWithoutSuffix();
            // On blur, a trailing '.' gets a 0 appended ("12." becomes "12.0"), and an empty field
            // becomes "0".
            if (textWithoutSuffix.contains(".") &&
                    textWithoutSuffix.length() - 1 == textWithoutSuffix.indexOf(DECIMAL_POINT)) {
                //User left a '.' at the end of the field
                setText(textWithoutSuffix + String.format("%d", 0));
            } else if (TextUtils.isEmpty(textWithoutSuffix)) {
                //User didn't enter anything in the field
                setText(String.format("%d", 0));
            }
        } else {
            //Move the cursor to the sticky position when the field gains focus
            if (stickyCursorPosition == StickyCursorPosition.START) {
                setSelection(0);
            } else if (stickyCursorPosition == StickyCursorPosition.END) {
                if (getText().length() > 0) {
                    setSelection(getText().length());
                }
            }
        }
    }

    public void setStatFormat(StatFormat statFormat) {
        this.statFormat = statFormat;
    }

    public void setDecimalPrecision(int decimalPrecision) {
        this.decimalPrecision = decimalPrecision;

        // Precision 0 selects the listener without the separator keys, so only whole numbers can
        // be typed.
        if (this.decimalPrecision == 0) {
            setKeyListener(new WholeNumberKeyListener());
        } else {
            setKeyListener(new DecimalKeyListener());
        }
    }

    public StickyCursorPosition getStickyCursorPosition() {
        return stickyCursorPosition;
    }

    public void setStickyCursorPosition(StickyCursorPosition stickyCursorPosition) {
        this.stickyCursorPosition = stickyCursorPosition;
    }

    /**
     * This method will return a String representation of the number entered in the EditText
     * It will remove any suffixes, and replace commas with decimal points
     *
     * @return A number in string form without the suffix and with '.' as decimal separator
     */
    public String getNumberValueString() {
        // For example, "3,5 kg" with suffix " kg" gives "3.5".
        return getTextWithoutSuffix().replace(COMMA, DECIMAL_POINT);
    }

    public int getDecimalPrecision() {
        return decimalPrecision;
    }

    public static enum StatFormat {
        NUMBER,
        DATE
    }

    /**
     * This class allows us to customize the key listener and set only the appropriate keys
     * which are being accepted, as listed in the user_stat_accepted_characters resource.
     */
    private class DecimalKeyListener extends DigitsKeyListener {

        /**
         * Holds the first character of each entry in the accepted-characters resource, in resource
         * order.
         */
        protected char[] acceptedChars;

        public DecimalKeyListener() {
            String[] acceptedCharacters = getResources().getStringArray(R.array.user_stat_accepted_characters);
            acceptedChars = new char[acceptedCharacters.length];
            for (int i = 0; i < acceptedChars.length; i++) {
                acceptedChars[i] = acceptedCharacters[i].charAt(0);
            }
        }

        @Override
        protected char[] getAcceptedChars() {
            return acceptedChars;
        }
    }

    private class WholeNumberKeyListener extends DecimalKeyListener {

        public WholeNumberKeyListener() {
            super();
            //Drop the last two accepted characters, the decimal separators
            acceptedChars = Arrays.copyOfRange(getAcceptedChars(), 0, getAcceptedChars().length - 2);
        }
    }

    private class NumberTextWatcher extends SuffixEditText.SuffixTextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            // Detached while rewriting the text so the rewrite does not fire this watcher again.
            // It is re-attached at the end.
            removeTextChangedListener(this);

            //If this stat is of number format type, then ensure that comma-decimal additions are
            //handled based on the decimal precision field
            String valueString = editable.toString().replace(suffixString, "");

            //Check case where user enters a 0, then a non-decimal number. Manually
            //remove the 0 from index 0 of the text
            if (!TextUtils.isEmpty(valueString) && valueString.charAt(0) == '0' &&
                    valueString.length() == 2 && valueString.charAt(1) != DECIMAL_POINT &&
                    valueString.charAt(1) != COMMA) {
                valueString = valueString.substring(1);
            }

            int index = valueString.length();
            if (statFormat == StatFormat.NUMBER) {
                boolean separatorRemoved = false;
                //If second to last character entered is a comma or decimal point, then we remove
                //the last character if it is also a comma or decimal point
                if (index > 1 && (DECIMAL_POINT == valueString.charAt(index - 2) ||
                        COMMA == valueString.charAt(index - 2))) {
                    if (DECIMAL_POINT == valueString.charAt(index - 1)) {
                        valueString = valueString.substring(0, valueString.length() - 1);
                        separatorRemoved = true;
                    } else if (COMMA == valueString.charAt(index - 1)) {
                        valueString = valueString.substring(0, valueString.length() - 1);
                        separatorRemoved = true;
                    }
                }

                //Check for extraneous number after decimal precision requirements
                if (!separatorRemoved && ((valueString.indexOf(DECIMAL_POINT) != -1 &&
                        valueString.length() > valueString.indexOf(DECIMAL_POINT) + 1 + decimalPrecision) ||
                        (valueString.indexOf(COMMA) != -1 &&
                                valueString.length() > valueString.indexOf(COMMA) + 1 + decimalPrecision))) {
                    valueString = valueString.substring(0, valueString.length() - 1);
                }
            }
            // The cleaned value goes to the suffix watcher as a new Editable instead of the
            // original one.
            super.afterTextChanged(new SpannableStringBuilder(valueString));
            addTextChangedListener(this);
        }
    }

    public static enum StickyCursorPosition {
        START,
        END
    }
}
