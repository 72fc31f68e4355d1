/*
 * Restyles the number pickers inside a platform DatePicker by writing private NumberPicker fields
 * through reflection. Each public method looks up a field by name, makes it accessible, and writes
 * a new value into the pickers. setDividerColor finds the month, day and year pickers by internal
 * view ids, while the other methods use every NumberPicker that getNumberPickers collects by
 * walking this view's child tree. Lookup failures of the expected kinds are logged through UaLog
 * instead of being rethrown. The methods share no state and need no call order, but they act only
 * on the pickers present when called, so they belong after the view has its children.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.ua.zenvenix.UaLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExtendedDatePicker extends DatePicker
{
    /**
     * Forwards to DatePicker's two-argument constructor, the one used when the view is inflated
     * from XML with attributes.
     */
    public ExtendedDatePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Try to set the divider color of the {@link DatePicker} (day, month and year pickers)
     *
     * Note: relies on reflection of internal fields
     *
     * @param dividerColorId
     */
    public void setDividerColor(@ColorRes int dividerColorId)
    {
        // Loads the internal resource id class by name; the month, day and year field lookups
        // below all read from it.
        Class<?> idClass = null;
        try
        {
            idClass = Class.forName("com.android.internal.R$id");
        }
        catch (ClassNotFoundException e)
        {
            UaLog.error("Warning: date picker:", e);
            idClass = null;
        }

        Field month = null;
        try
        {
            month = idClass.getField("month");
        }
        catch (NoSuchFieldException e)
        {
            UaLog.error("Warning date picker:", e);
            month = null;
        }

        // Each id is a static int field, so getInt(null) reads it without an instance and
        // findViewById turns it into the picker; catching Exception covers a null field, a failed
        // access and a view that is not a NumberPicker, each leaving monthPicker null.
        NumberPicker monthPicker = null;
        try
        {
            monthPicker = (NumberPicker) findViewById(month.getInt(null));
        }
        catch (Exception f)
        {
            UaLog.error("Warning date picker:", f);
            monthPicker = null;
        }

        Field day = null;
        try
        {
            day = idClass.getField("day");
        }
        catch (NoSuchFieldException e)
        {
            UaLog.error("Warning date picker:", e);
            day = null;
        }

        NumberPicker dayPicker = null;
        try
        {
            dayPicker = (NumberPicker) findViewById(day.getInt(null));
        }
        catch (Exception f)
        {
            UaLog.error("Warning date picker:", f);
            dayPicker = null;
        }

        Field year = null;
        try
        {
            year = idClass.getField("year");
        }
        catch (NoSuchFieldException e)
        {
            UaLog.error("Warning date picker:", e);
            year = null;
        }

        NumberPicker yearPicker = null;
        try
        {
            yearPicker = (NumberPicker) findViewById(year.getInt(null));
        }
        catch (IllegalArgumentException | NullPointerException e)
        {
            UaLog.error("Warning date picker:", e);
            yearPicker = null;
        }
        catch (IllegalAccessException e)
        {
            UaLog.error("Warning date picker:", e);
            yearPicker = null;
        }

        Class<?> numberPicker = null;
        Field selectionDivider = null;
        try
        {
            numberPicker = Class.forName("android.widget.NumberPicker");
        }
        catch (ClassNotFoundException e)
        {
            UaLog.error("Warning date picker:", e);
            numberPicker = null;
        }

        try
        {
            // getDeclaredField finds only fields declared on NumberPicker itself, not ones
            // inherited from a superclass.
            selectionDivider = numberPicker.getDeclaredField("mSelectionDivider");
        }
        catch (NoSuchFieldException e)
        {
            UaLog.error("Warning date picker:", e);
        }

        try
        {
            // Access must be enabled before a private field can be written. Each picker gets its
            // own ColorDrawable built from the same color resource, and the sets run in order, so
            // if one throws, the pickers after it keep their old divider.
            selectionDivider.setAccessible(true);
            selectionDivider.set(monthPicker, new ColorDrawable(getResources().getColor(dividerColorId)));
            selectionDivider.set(dayPicker, new ColorDrawable(getResources().getColor(dividerColorId)));
            selectionDivider.set(yearPicker, new ColorDrawable(getResources().getColor(dividerColorId)));
        }
        catch (Exception e)
        {
            UaLog.error("Warning date picker:", e);
        }
    }

    /**
     * Removes the divider lines from the {@link DatePicker}
     */
    public void removeDividers()
    {
        Field f = null;

        try
        {
            // This field holds the divider's height, so writing 0 into it leaves the divider with
            // no height while its drawable stays in place.
            f = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
        }
        catch (NoSuchFieldException e)
        {
            f = null;
            UaLog.error("Error initializing ExtendedNumberPicker", e);
        }

        if (f == null)
            UaLog.error("Could not find selection divider", new NullPointerException("Missing selection divider"));
        else
        {
            try
            {
                f.setAccessible(true);
                // An exception on one picker ends the loop, so pickers after it keep their divider
                // height.
                for (NumberPicker picker : getNumberPickers())
                    f.set(picker, 0);
            }
            catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e)
            {
                UaLog.error("Error initializing ExtendedNumberPicker", e);
            }
        }
    }


    /**
     * Sets the minimum width of the {@link DatePicker}
     *
     * @param dimenId
     */
    public void setMinWidth(@DimenRes int dimenId)
    {
        Field minWidth = null;

        try
        {
            minWidth = NumberPicker.class.getDeclaredField("mMinWidth");
        }
        catch (NoSuchFieldException e)
        {
            minWidth = null;
            UaLog.error("Error initializing ExtendedNumberPicker", e);
        }

        if (minWidth == null)
            UaLog.error("Could not find selection divider", new NullPointerException("Missing selection divider"));
        else
        {
            try
            {
                minWidth.setAccessible(true);
                // getDimension returns pixels for the current density and the int cast truncates
                // them, e.g. 72.75 becomes 72; the same width is written to every collected
                // picker.
                for (NumberPicker picker : getNumberPickers())
                    minWidth.set(picker, (int) getContext().getResources().getDimension(dimenId));
            }
            catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e)
            {
                UaLog.error("Error initializing ExtendedNumberPicker", e);
            }
        }
    }

    /**
     * Set the text color and text format of the {@link NumberPicker}.
     *
     * @deprecated
     * <p>
     *     Use setNumberPickerTextFormat instead.
     * </p>
     * @param color
     * @param fontPath
     */
    @Deprecated
    public void setNumberPickerTextColor(final int color, final String fontPath)
    {
        setNumberPickerTextFormat(color, "ARMOURCd_Rg.ttf", 18);
    }

    /**
     * Set the text color, text format and text size of the {@link NumberPicker}.
     * @param color
     * @param fontPath
     * @param textSize
     */
    public void setNumberPickerTextFormat(@ColorInt final int color, final String fontPath, final int textSize) {
        // textSize is given in dp; the EditText takes it as dp through setTextSize, but the wheel
        // Paint needs pixels, so it is converted here, e.g. 18 dp at density 2.0 gives 36 px.
        final float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)textSize, getContext().getResources().getDisplayMetrics());
        // Becomes true once any picker is styled, so the closing log fires only when no picker was
        // styled, either because none had an EditText child or because every attempt threw.
        boolean styled = false;

        for (NumberPicker picker : getNumberPickers())
        for (int i = 0; i < picker.getChildCount(); i++)
        {
            final View child = picker.getChildAt(i);
            if(child instanceof android.widget.EditText)
            {
                try
                {
                    // The picker's wheel Paint is separate from the EditText's paint, so both
                    // receive the same color, typeface and size; the EditText also has its input
                    // filters replaced by an empty array, leaving it with none.
                    Field mSelectorWheelPaintField = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                    mSelectorWheelPaintField.setAccessible(true);
                    Paint selectorWheelPaint = (Paint) mSelectorWheelPaintField.get(picker);
                    ((android.widget.EditText) child).setFilters(new InputFilter[0]);
                    ((android.widget.EditText) child).getPaint().setColor(color);
                    ((android.widget.EditText) child).setHintTextColor(color);
                    ((android.widget.EditText) child).setTextColor(color);
                    ((android.widget.EditText) child).setTypeface(TypefaceLoader.load(this.getContext(), fontPath));
                    ((android.widget.EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    ((android.widget.EditText) child).invalidate();
                    selectorWheelPaint.setColor(color);
                    selectorWheelPaint.setTypeface(TypefaceLoader.load(this.getContext(), fontPath));
                    selectorWheelPaint.setTextSize(textSizePx);
                    // Invalidating the picker makes the wheel redraw with the changed Paint.
                    picker.invalidate();
                    styled = true;
                    break; // Only the first EditText child of each picker is styled
                }
                catch(NoSuchFieldException e)
                {
                    // A caught failure is logged and the loop moves on to the next child of the
                    // same picker, since the break is skipped.
                    UaLog.error("noSuchField " + e.getMessage());
                }
                catch(IllegalAccessException e)
                {
                    UaLog.error("illegalAccess " + e.getMessage());
                }
                catch(IllegalArgumentException e)
                {
                    UaLog.error("illegalArg " + e.getMessage());
                }
            }
        }
        if (!styled)
            UaLog.error("SetNumberPickerTextColor: no EditText found.");
    }

    /**
     * Builds a new list on each call, filled in depth-first child order.
     */
    private List<NumberPicker> getNumberPickers()
    {
        List<NumberPicker> pickers = new ArrayList<>();
        addNumberPickers(this, pickers);
        return pickers;
    }

    private void addNumberPickers(View view, List<NumberPicker> pickers)
    {
        // A NumberPicker is added without visiting its children, other ViewGroups are searched
        // recursively, and plain views are ignored.
        if (view instanceof NumberPicker)
            pickers.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                addNumberPickers(((ViewGroup) view).getChildAt(i), pickers);
    }
}
