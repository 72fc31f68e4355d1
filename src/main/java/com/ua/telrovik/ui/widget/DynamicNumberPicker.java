/*
 * A horizontal row of NumberPicker columns that edits one value as a whole number with a
 * thousandths part, a number with one decimal, a time of day in 24-hour or AM/PM form, or an
 * hours, minutes and seconds duration. Settings come either from XML attributes or from
 * setupPickers; both store them in fields and call internalSetupPickers, which clamps them and
 * rebuilds every column. getValue and setValue convert between the columns and a single double by
 * reading fixed indices 0, 2 and 4, with the columns in between serving as separators. Value
 * changes are posted as DashValuesEvent on the injected EventBus.
 */
package com.ua.telrovik.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.events.DashValuesEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.UaLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalTime;
import org.joda.time.Period;

public class DynamicNumberPicker extends LinearLayout {
    /** Dynamic Number Picker Members and Defaults **/
    private int minValue;
    private int maxValue;
    /**
     * Increment for the fractional, minute or thousandths column; those columns store an index, so
     * the shown value is the index times step.
     */
    private int step;
    private int decimalPlaces;
    private String label;
    /**
     * Chooses which columns internalSetupPickers builds and how getValue and setValue read them;
     * null becomes WHOLE_NUMBER at rebuild.
     */
    private PickerType type;
    /**
     * Columns in display order; getValue, setValue and the change listener depend on their index
     * positions.
     */
    private List<ExtendedNumberPicker> numberPickers = new ArrayList<ExtendedNumberPicker>(4);
    /**
     * Upper-cased AM and PM labels; index 0 is AM and 1 is PM, which matches the half-day index
     * Joda returns in setValue.
     */
    private String[] am_pm;

    /**
     * Set by the members injector during initializeViews; the change listener posts to it.
     */
    @Inject EventBus eventBus;

    /**
     * Scale of the leading WHOLE_NUMBER column, and the span that its fractional column divides by
     * step.
     */
    public static final int PICKER_WHOLE_NUMBER_THOUSANDTHS = 1000;
    /**
     * Kept so that columns can be built and strings read after construction.
     */
    private final Context context;

    public DynamicNumberPicker(final Context context) {
        super(context);
        this.context = context;
        initializeViews(null);
    }

    public DynamicNumberPicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeViews(attrs);
    }

    public DynamicNumberPicker(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeViews(attrs);
    }

    @TargetApi(21)
    public DynamicNumberPicker(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initializeViews(attrs);
    }

    private void initializeViews(final AttributeSet attrs) {
        // Injection runs first, so eventBus is set before any column exists that could fire the
        // listener.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        setOrientation(LinearLayout.HORIZONTAL);
        am_pm = new String[] { context.getString(R.string.time_am).toUpperCase(),
                               context.getString(R.string.time_pm).toUpperCase() };

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.DynamicNumberPicker);
            // Styleable indices: 0 decimal places, 1 label, 2 type, 3 max, 4 min, 5 step; the
            // defaults are 0, null, 0, 0, 0 and 1.
            minValue = typedArray.getInt(4, 0);
            maxValue = typedArray.getInt(3, 0);
            step = typedArray.getInt(5, 1);
            decimalPlaces = typedArray.getInt(0, 0);
            label = typedArray.getString(1);
            // The XML integer is used as an enum ordinal, so attribute values must follow the
            // declaration order of PickerType; a value out of range throws.
            type = PickerType.values()[typedArray.getInt(2, 0)];
            typedArray.recycle();

            // A view built without attributes has no columns and a null type until setupPickers is
            // called, and getValue and setValue need that call first.
            internalSetupPickers();
        }
    }

    /**
     * Declaration order matters because XML attribute integers index values().
     */
    public enum PickerType {
        WHOLE_NUMBER,
        DECIMAL_NUMBER,
        TIME,
        TIME_AM_PM,
        DURATION
    }

    /**
     * Replaces every setting and rebuilds all columns, so any previously selected values are lost.
     */
    public void setupPickers(final int minValue,
                             final int maxValue,
                             final int step,
                             final int decimalPlaces,
                             final String label,
                             final PickerType type) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.decimalPlaces = decimalPlaces;
        this.label = label;
        this.type = type;
        internalSetupPickers();
    }

    private void internalSetupPickers () {
        // Clearing both the child views and the list keeps the fixed column indices valid on every
        // rebuild.
        removeAllViews();
        numberPickers.clear();

        if (type == null) {
            type = PickerType.WHOLE_NUMBER;
        }

        // Sanitize input
        if (step < 1) {
            step = 1;
        }

        if (minValue < 0) {
            minValue = 0;
        }

        // max is forced to at least 1 and then raised to min; for example, min 5 and max 0 becomes
        // max 1, then max 5.
        if (maxValue < 1) {
            maxValue = 1;
        }

        if (minValue > maxValue) {
            maxValue = minValue;
        }

        if (decimalPlaces < 1) {
            decimalPlaces = 1;
        }

        if (label == null) {
            label = "";
        }

        // Only TIME is capped, at 30, which leaves the minute column at least two entries, since
        // 60/30 - 1 = 1.
        if (type == PickerType.TIME && step > 30) {
            step = 30;
        }

        // Default-locale symbols supply the grouping and decimal separator characters shown
        // between columns.
        final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();

        // Column 0 in every type holds the whole units, or the hours, bounded by the sanitized min
        // and max.
        numberPickers.add(new ExtendedNumberPicker.Builder(context)
                .setMaxValue(maxValue)
                .setMinValue(minValue)
                .applyDefaultStyle()
                .setWidthRes(R.dimen.dynamic_number_picker_col1)
                .setOnValueChangeListener(valueChangeListener)
                .setTextColorRes(R.color.ua_red).build());

        switch (type) {
            case WHOLE_NUMBER:
                // Column 1 shows only the grouping separator, and its value is never read.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .applyDefaultStyle()
                        .setSeparator(symbols.getGroupingSeparator())
                        .setWidthRes(R.dimen.dynamic_number_picker_col2)
                        .setTextColorRes(R.color.ua_red)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());

                // Column 2 covers 0 to 999 in steps; with step 5 its max is 1000/5 - 1 = 199, and
                // index 3 shows as 015.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .setMaxValue((PICKER_WHOLE_NUMBER_THOUSANDTHS / step) - 1)
                        .setMinValue(0)
                        .setFormatter(new NumberPicker.Formatter() {
                            @Override public String format(final int value) {
                                return String.format("%03d", (value * step));
                            }
                        })
                        .applyDefaultStyle()
                        .setWidthRes(R.dimen.dynamic_number_picker_col3_num)
                        .setTextColorRes(R.color.ua_red)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());
                break;
            case DECIMAL_NUMBER:
                // Column 1 shows the decimal separator character.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .applyDefaultStyle()
                        .setSeparator(symbols.getDecimalSeparator())
                        .setWidthRes(R.dimen.dynamic_number_picker_col2)
                        .setOnValueChangeListener(valueChangeListener)
                        .setTextColorRes(R.color.ua_red)
                        .build());

                // Tenths column, 0 to 9; the formatter shows the index times step, while getValue
                // reads the index divided by 10.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .setMaxValue(9)
                        .setMinValue(0)
                        .setWidthRes(R.dimen.dynamic_number_picker_col3_decimal)
                        .setFormatter(new NumberPicker.Formatter() {
                            @Override public String format(final int value) {
                                return String.format("%d", (value * step));
                            }
                        })
                        .applyDefaultStyle()
                        .setTextColorRes(R.color.ua_red)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());
                break;
            case TIME:
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .applyDefaultStyle()
                        .setLabel(":")
                        .setWidthRes(R.dimen.dynamic_number_picker_col2)
                        .setOnValueChangeListener(valueChangeListener)
                        .setTextColorRes(R.color.ua_red)
                        .build());

                // Minute column; with step 15 the max is 60/15 - 1 = 3, showing 00, 15, 30 and 45.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .setMaxValue((60 / step) - 1)
                        .setMinValue(0)
                        .setFormatter(new NumberPicker.Formatter() {
                            @Override public String format(final int value) {
                                return String.format("%02d", (value * step));
                            }
                        })
                        .applyDefaultStyle()
                        .setWidthRes(R.dimen.dynamic_number_picker_col3_num)
                        .setOnValueChangeListener(valueChangeListener)
                        .setTextColorRes(R.color.ua_red)
                        .build());
                break;
            case TIME_AM_PM:
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .applyDefaultStyle()
                        .setLabel(":")
                        .setWidthRes(R.dimen.dynamic_number_picker_col2)
                        .setTextColorRes(R.color.ua_red)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());

                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .setMaxValue((60 / step) - 1)
                        .setMinValue(0)
                        .setFormatter(new NumberPicker.Formatter() {
                            @Override public String format(final int value) {
                                return String.format("%02d", (value * step));
                            }
                        })
                        .applyDefaultStyle()
                        .setWidthRes(R.dimen.dynamic_number_picker_col3_num)
                        .setTextColorRes(R.color.ua_red)
                        .setOnValueChangeListener(valueChangeListener)
                        .setTextColorRes(R.color.ua_red)
                        .build());

                // Column 3 is a spacer label with no change listener.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .applyDefaultStyle()
                        .setLabel(" ")
                        .setWidthRes(R.dimen.dynamic_number_picker_col2)
                        .build());

                // Column 4 picks an entry of am_pm; it has no change listener, so switching AM or
                // PM posts no event.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .setMaxValue(am_pm.length - 1)
                        .setMinValue(0)
                        .applyDefaultStyle()
                        .setWidthRes(R.dimen.dynamic_number_picker_col3_num)
                        .setTextColorRes(R.color.ua_red)
                        .setDisplayedValues(am_pm)
                        .build());
                break;
            case DURATION:
                // Columns 0, 2 and 4 hold hours, minutes and seconds, with colon labels at 1 and
                // 3. The minute and second columns have no formatter, so they show plain numbers.
                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .applyDefaultStyle()
                        .setLabel(":")
                        .setTextColorRes(R.color.ua_red)
                        .setWidthRes(R.dimen.dynamic_number_picker_col2)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());

                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .setMaxValue((60 / step) - 1)
                        .setMinValue(0)
                        .setTextColorRes(R.color.ua_red)
                        .applyDefaultStyle()
                        .setWidthRes(R.dimen.dynamic_number_picker_col3_num)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());

                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .applyDefaultStyle()
                        .setLabel(":")
                        .setTextColorRes(R.color.ua_red)
                        .setWidthRes(R.dimen.dynamic_number_picker_col2)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());

                numberPickers.add(new ExtendedNumberPicker.Builder(context)
                        .setMaxValue((60 / step) - 1)
                        .setMinValue(0)
                        .setTextColorRes(R.color.ua_red)
                        .applyDefaultStyle()
                        .setWidthRes(R.dimen.dynamic_number_picker_col3_num)
                        .setOnValueChangeListener(valueChangeListener)
                        .build());
                break;
        }

        // Optional unit label, added after the value columns so it never moves indices 0 to 4; a
        // blank label adds no column.
        if (!StringUtils.isEmptyTrimString(label)) {
            numberPickers.add(new ExtendedNumberPicker.Builder(context)
                    .setLabel(label.toLowerCase())
                    .applyDefaultStyle()
                    .setWidthRes(R.dimen.dynamic_number_picker_col4)
                    .setOnValueChangeListener(valueChangeListener)
                    .build());
        }

        // Views are added in list order, so each list index equals the child position.
        for (int i = 0; i < numberPickers.size(); i++) {
            addView(numberPickers.get(i));
        }
    }

    /**
     * This is a field initializer, so it is set before any constructor body runs and is non-null
     * when initializeViews builds the columns. Every call posts the raw values of columns 0 and 2,
     * whichever column changed and whatever the type.
     */
    private NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override public void onValueChange(final NumberPicker numberPicker, final int i, final int i1) {
            eventBus.post(new DashValuesEvent(numberPickers.get(0).getValue(), numberPickers.get(2).getValue()));
        }
    };

    public double getValue() {
        double value;
        switch (type) {
            case WHOLE_NUMBER:
                // WHOLE_NUMBER: column 0 at 12 and column 2 at 3 with step 50 give 12 * 1000 + 150
                // = 12150.
                value = (numberPickers.get(0).getValue() * 1000);
                value += numberPickers.get(2).getValue() * step;
                break;
            case DECIMAL_NUMBER:
                // DECIMAL_NUMBER: column 0 at 7 and column 2 at 4 give 7.4.
                value = numberPickers.get(0).getValue();
                value += numberPickers.get(2).getValue() / 10D;
                break;
            case TIME:
                // hours and minutes converted to seconds
                value = (numberPickers.get(0).getValue() * 3600L);
                // For example, 8 hours and index 2 with step 15 give 28800 + 1800 = 30600 seconds.
                value += numberPickers.get(2).getValue() * step * 60L;
                break;
            case TIME_AM_PM:
                final int hours = numberPickers.get(0).getValue();
                final int minutes = numberPickers.get(2).getValue() * step;
                final int amPmIndex = numberPickers.get(4).getValue();
                final int hourOfDay;

                // Converts a 12-hour clock to the 24-hour clock: 3 PM becomes 15, 12 PM stays 12,
                // and 12 AM becomes 0.
                if ((amPmIndex == 1) && (hours != 12)) {
                    hourOfDay = hours + 12;
                } else if ((hours == 12) && (amPmIndex == 0)) {
                    hourOfDay = 0;
                } else {
                    hourOfDay = hours;
                }

                final LocalTime localTime = new LocalTime(hourOfDay, minutes);
                // Returns milliseconds since midnight, unlike TIME, which returns seconds; 12:30
                // AM gives 0:30, which is 1800000.
                value = localTime.millisOfDay().get();
                break;
            case DURATION:
                final int durationHours = numberPickers.get(0).getValue();
                final int durationMinutes = numberPickers.get(2).getValue();
                final int durationSeconds = numberPickers.get(4).getValue();
                // The arguments are hours, minutes, seconds and millis; 1, 2 and 3 give 3723
                // seconds.
                final Period period = new Period(durationHours,
                                                 durationMinutes,
                                                 durationSeconds,
                                                 0);
                value = period.toStandardSeconds().getSeconds();
                break;

            default:
                UaLog.error("Unknown Type in Dynamic NumberPicker.getValue",
                            new IllegalArgumentException("Unknown Type in Dynamic NumberPicker.getValue"));
                value = 0;
                break;
        }
        return value;
    }

    /**
     * Re-attaches the shared listener to columns 0 and 2 for WHOLE_NUMBER only; for other types
     * nothing changes. This pairs with removeValueChangeListener.
     */
    public void setValueChangeListener() {
        switch (type) {
            case WHOLE_NUMBER:
                numberPickers.get(0).setOnValueChangedListener(valueChangeListener);
                numberPickers.get(2).setOnValueChangedListener(valueChangeListener);
            default:
                break;
        }
    }

    /**
     * Detaches the listener for WHOLE_NUMBER only; columns of other types keep posting events.
     */
    public void removeValueChangeListener() {
        switch (type) {
            case WHOLE_NUMBER:
                numberPickers.get(0).setOnValueChangedListener(null);
                numberPickers.get(2).setOnValueChangedListener(null);
            default:
                break;
        }
    }

    public void setValue(final double value) {

        switch (type) {
            case WHOLE_NUMBER:
                // The cast happens before the division: 12150 with step 50 sets column 0 to 12 and
                // column 2 to 150 / 50 = 3, and any fraction of the value is dropped.
                numberPickers.get(0).setValue((int) value / 1000);
                numberPickers.get(2).setValue((int) value % 1000 / step);
                break;
            case DECIMAL_NUMBER:
                final BigDecimal bd = new BigDecimal(value);
                // Rounds to one decimal with HALF_EVEN before splitting; 7.44 becomes 7.4, which
                // sets column 0 to 7 and column 2 to 4.
                final BigDecimal decimal = bd.setScale(1, RoundingMode.HALF_EVEN);
                final double actualValue = decimal.doubleValue();
                numberPickers.get(0).setValue((int) actualValue);
                numberPickers.get(2).setValue((int) (actualValue * 10 % 10));
                break;
            case TIME:
                // value is in seconds
                final int hours = (int) (value / 3600.0);
                // For example, 30600 seconds gives 8 hours and 30 minutes; with step 15, column 2
                // is set to 2, and minutes between steps round down.
                final int minutes = (int) (value % 3600.0 / 60.0);
                numberPickers.get(0).setValue(hours);
                numberPickers.get(2).setValue(minutes / step);
                break;
            case TIME_AM_PM:
                // The value is milliseconds of the day, the unit getValue returns; 1800000 gives
                // clock hour 12, minute 30 and half-day 0, which is AM.
                final LocalTime localTime = LocalTime.fromMillisOfDay((long) value);
                final int clockHoursOfHalfDay = localTime.get(DateTimeFieldType.clockhourOfHalfday());
                final int minuteOfHour = localTime.getMinuteOfHour();

                final int amPmIndex = localTime.get(DateTimeFieldType.halfdayOfDay());

                numberPickers.get(0).setValue(clockHoursOfHalfDay);
                numberPickers.get(2).setValue(minuteOfHour / step);
                numberPickers.get(4).setValue(amPmIndex);
                break;
            case DURATION:
                // normalizedStandard splits the total seconds into fields; 3723 gives 1 hour, 2
                // minutes and 3 seconds.
                final Period period = Period.seconds((int) value).normalizedStandard();
                numberPickers.get(0).setValue(period.getHours());
                numberPickers.get(2).setValue(period.getMinutes());
                numberPickers.get(4).setValue(period.getSeconds());
                break;

            default:
                UaLog.error("Unknown Type in Dynamic NumberPicker.setValue",
                            new IllegalArgumentException("Unknown Type in Dynamic NumberPicker.setValue"));
                break;
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        for (final NumberPicker picker : numberPickers) {
            picker.setEnabled(enabled);
        }
    }
}
