/*
 * Extends the framework number picker in two ways that reach its private fields by reflection. The
 * constructor swaps in the app's selection divider drawable, and setSelectorTextColor recolors the
 * input text and the wheel paint. The reflection exceptions are caught and printed or logged,
 * which leaves the stock look rather than failing. updateArrowVisibility and bindArrows tie two
 * external arrow images to the value, refresh redisplays the current value, and the nested Builder
 * collects settings and applies the displayed values and text color in build.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.ua.telrovik.R;
import com.ua.zenvenix.UaLog;

import java.lang.reflect.Field;

public class ExtendedNumberPicker extends NumberPicker {

    public ExtendedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        Field field = null;
        Class<?> numberPickerClass = null;
        try {
            final String NUMBER_PICKER_CLASS="android.widget.NumberPicker";
            // Class.forName yields the same class as NumberPicker.class. If it were not found,
            // numberPickerClass would stay null and the next block would catch the resulting
            // NullPointerException.
            numberPickerClass = Class.forName(NUMBER_PICKER_CLASS);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            final String FIELD_NAME="mSelectionDivider";
            field = numberPickerClass.getDeclaredField(FIELD_NAME);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            field.setAccessible(true);
            Drawable colorDrawable = getResources().getDrawable(R.drawable.feed_black_background_stroke);
            // The private divider field is set on this instance. If any earlier step failed, field
            // is null and the caught NullPointerException leaves the stock divider in place.
            field.set(this, colorDrawable);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * colorId is handed straight to Paint.setColor and setTextColor, so it must be a resolved
     * color value, not a resource id. Only the first child EditText that succeeds is changed. On a
     * reflection error the loop moves to the next child, and false means no EditText took the
     * color.
     */
    public boolean setSelectorTextColor(int colorId, String message) {
        int child_count = this.getChildCount();

        for (int j = 0; j < child_count; j++) {
            View child = this.getChildAt(j);
            if(child instanceof android.widget.EditText){
                try{
                    Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    android.widget.EditText editText = (android.widget.EditText) child;
                    Paint selectorWheelPaint = (Paint) selectorWheelPaintField.get(this);
                    // Emptying the input filters stops the picker's numeric filter from rejecting
                    // message, which is not a number in range.
                    editText.setFilters(new InputFilter[] {});

                    editText.getPaint().setColor(colorId);
                    editText.setHint(message);
                    editText.setHintTextColor(colorId);
                    editText.setText(message);
                    editText.setTextColor(colorId);
                    editText.invalidate();
                    selectorWheelPaint.setColor(colorId);
                    invalidate();
                    return true;
                } catch (NoSuchFieldException e) {
                    UaLog.error("noSuchField " + e.getMessage());
                } catch (IllegalAccessException e) {
                    UaLog.error("illegalAccess " + e.getMessage());
                } catch (IllegalArgumentException e) {
                    UaLog.error("illegalArg " + e.getMessage());
                }
            }
        }
        UaLog.error("SetNumberPickerTextColor: no EditText found.");
        return false;
    }

    public void updateArrowVisibility(ImageView arrowUp, ImageView arrowDown, int value) {
        // On API 15 and below, both arrows are removed from the layout whatever the value.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.GONE);
        } else {
            // INVISIBLE hides an arrow but keeps its space, so the layout does not shift. E.g.
            // with min 0 and max 9, value 0 hides the up arrow, value 9 hides the down arrow, and
            // value 4 shows both.
            if (value == this.getMinValue()) {
                arrowUp.setVisibility(View.INVISIBLE);
            } else {
                arrowUp.setVisibility(View.VISIBLE);
            }
            
            if (value == this.getMaxValue()) {
                arrowDown.setVisibility(View.INVISIBLE);
            } else {
                arrowDown.setVisibility(View.VISIBLE);
            }
            
        }
    }
    
    public void bindArrows(ImageView arrowUp, ImageView arrowDown) {
        // The picker holds one value-change listener, so this replaces any listener set before,
        // including one from Builder.setOnValueChangeListener, and the reverse also holds.
        this.setOnValueChangedListener(new ViewHolder(this, arrowUp, arrowDown));
    }

    public void refresh() {
        // Steps the value one away and then back to the same number. At the maximum it steps down
        // first, because without wrapping a step above is clamped and the step back would end one
        // below. E.g. with max 9, value 9 goes to 8 then 9, and value 3 goes to 4 then 3.
        if (this.getValue() == this.getMaxValue()) {
            this.setValue(this.getValue() - 1);
            this.setValue(this.getValue() + 1);
        } else {
            this.setValue(this.getValue() + 1);
            this.setValue(this.getValue() - 1);
        }
    }

    /**
     * Builds the pickers of a DynamicNumberPicker. A picker given a separator or a label shows just
     * that text and does not scroll.
     */
    public static class Builder {
        private final Context context;
        private final ExtendedNumberPicker picker;
        private Integer textColor;
        private String[] displayedValues;

        public Builder(Context context) {
            this.context = context;
            this.picker = new ExtendedNumberPicker(context, null);
        }

        public Builder setMinValue(int minValue) {
            picker.setMinValue(minValue);
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            picker.setMaxValue(maxValue);
            return this;
        }

        /**
         * The picker's own input filter passes only a plain number up to the maximum, so it would
         * blank a formatted value such as 500 on a 0 to 9 wheel. The keyboard never opens on these
         * pickers, so the filter goes.
         */
        public Builder setFormatter(Formatter formatter) {
            for (int i = 0; i < picker.getChildCount(); i++) {
                if (picker.getChildAt(i) instanceof android.widget.EditText) {
                    ((android.widget.EditText) picker.getChildAt(i)).setFilters(new InputFilter[] {});
                }
            }
            picker.setFormatter(formatter);
            return this;
        }

        public Builder setDisplayedValues(String[] values) {
            displayedValues = values;
            return this;
        }

        public Builder setSeparator(char separator) {
            return setLabel(String.valueOf(separator));
        }

        public Builder setLabel(String label) {
            // A label turns the picker into one fixed, disabled value, 0 to 0. A later setMinValue
            // call moves that range, and build still fits the maximum to the single entry.
            displayedValues = new String[]{label};
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setEnabled(false);
            return this;
        }

        /**
         * The app's look: values do not wrap around and the keyboard never opens on them.
         */
        public Builder applyDefaultStyle() {
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            return this;
        }

        public Builder setWidthRes(int dimenRes) {
            picker.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    context.getResources().getDimensionPixelSize(dimenRes),
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        public Builder setTextColorRes(int colorRes) {
            textColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setOnValueChangeListener(OnValueChangeListener listener) {
            picker.setOnValueChangedListener(listener);
            return this;
        }

        public ExtendedNumberPicker build() {
            if (displayedValues != null) {
                picker.setDisplayedValues(displayedValues);
                // The maximum is fitted so each value has exactly one entry, e.g. min 1 with three
                // values gives max 3; an empty array leaves max equal to min.
                picker.setMaxValue(Math.max(picker.getMinValue(), picker.getMinValue() + displayedValues.length - 1));
            }
            if (textColor != null) {
                // Only the EditText children get textColor here; the wheel paint keeps its color
                // unless setSelectorTextColor is called.
                for (int i = 0; i < picker.getChildCount(); i++) {
                    View child = picker.getChildAt(i);
                    if (child instanceof android.widget.EditText) {
                        ((android.widget.EditText) child).setTextColor(textColor);
                    }
                }
            }
            return picker;
        }
    }
}
