/*
 * A labeled count cell for a tracker summary: the constructor inflates the item layout, sets its
 * label from the layout attributes and keeps the count TextView. Each setter turns a raw string
 * into display text for one kind of value, such as plain counts, times, clock times, weight,
 * distance or calories. When the string does not parse, a setter falls back to the raw text or to
 * a given default. applyUnitSpan shrinks and grays the unit part of the text already in the count
 * view, so the text must be set before the unit is styled. Weight and distance choose their unit
 * from the measurement system stored in shared preferences.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class ActigraphyTrackerSummaryItem extends FrameLayout {

    /**
     * Filled from the object graph by the inject calls in the constructors, and read for the
     * measurement system.
     */
    @Inject SharedPreferencesUtils mSharedPreference;
    @Inject AnalyticsManager mAnalyticsManager;
    private TextView countView;
    protected View contentView;

    // DecimalFormat to format the count if it is an integer.
    protected DecimalFormat integerFormat = new DecimalFormat ("###,###");
    /**
     * Keeps at most one decimal digit and groups thousands, so 72.36 shows as 72.4 and 5.0 shows
     * as 5.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat ("###,###.#");

    public ActigraphyTrackerSummaryItem(Context context) {
        this(context, null);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    public ActigraphyTrackerSummaryItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    /**
     * The layout is inflated without attaching and is only added as a child at the end, after the
     * label and count views are found. The label comes from index 1 of the styleable array and the
     * TypedArray is then recycled. With no attributes, as from the one-argument constructor, the
     * label stays empty.
     */
    public ActigraphyTrackerSummaryItem(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        BaseApplication.getInstance().getObjectGraph().inject(this);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.actigraphy_tracker_summary_item, this, false);

        String text = "";
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, AppStyleables.ActigraphyTrackerSummaryItem);
            // label text for this tracker item
            text = a.getString(1);
            a.recycle();
        }

        ((TextView)contentView.findViewById(R.id.actigraphy_tracker_text)).setText(text);

        countView = (TextView)contentView.findViewById(R.id.actigraphy_tracker_count);
        addView(contentView);
    }

    /**
     * Setting the text first reformats plain integers, while time text fails Integer parsing and
     * is kept as given, so positions found in valueText match the shown text. Each unit string is
     * styled only at its first occurrence, and a unit that is absent is skipped.
     */
    public void setCountForTime(String valueText) {
        setCount(valueText);
        Spannable spannable = (Spannable)countView.getText();

        String unitHour = BaseApplication.getInstance().getResources().getString(R.string.actigraphy_tracker_hour);
        int unitHourIndex = valueText.indexOf(unitHour);
        if (unitHourIndex >= 0) {
            applyUnitSpan(unitHour, unitHourIndex);
        }

        String unitMinute = BaseApplication.getInstance().getResources().getString(R.string.actigraphy_tracker_minute);
        int unitMinIndex = valueText.indexOf(unitMinute);
        if (unitMinIndex >= 0) {
            applyUnitSpan(unitMinute, unitMinIndex);
        }
    }

    /**
     * Used for wake up and go to sleep times
     */
    public void setCountForClock(String valueText) {
        // Follows the same steps as setCountForTime with the am and pm strings. A clock string
        // with a colon fails Integer parsing and is shown unchanged, so its indexes line up with
        // the shown text.
        setCount(valueText);
        Spannable spannable = (Spannable)countView.getText();

        String unitAm = BaseApplication.getInstance().getResources().getString(R.string.log_sleep_am);
        int unitAmIndex = valueText.indexOf(unitAm);
        if (unitAmIndex >= 0) {
            applyUnitSpan(unitAm, unitAmIndex);
        }

        String unitPm = BaseApplication.getInstance().getResources().getString(R.string.log_sleep_pm);
        int unitPmIndex = valueText.indexOf(unitPm);
        if (unitPmIndex >= 0) {
            applyUnitSpan(unitPm, unitPmIndex);
        }
    }

    /**
     * Integer strings get grouping, so "12345" becomes 12,345 where the locale groups with commas.
     * Anything Integer.valueOf rejects, including decimals and values beyond the int range, is
     * shown as given.
     */
    public void setCount(String valueText) {
        try {
            String formattedCount = integerFormat.format(Integer.valueOf(valueText));
            countView.setText(formattedCount);
        }
        catch (NumberFormatException e) {
            // value is not a number
            countView.setText(valueText);
        }
    }

    /**
     * Zero or negative weights count as no value and show the default, as does text that is not a
     * number. Otherwise "72.36" in metric shows as 72.4, a space and the kilogram string, and that
     * unit is then shrunk and grayed.
     */
    public void setWeightOrDefault(String valueText, String defaultValueText) {
        try {
            double number = Double.parseDouble(valueText);
            if (number <= 0) {
                countView.setText(defaultValueText);
            } else {
                String unit;
                if (mSharedPreference.getMeasurementSystem() == MeasurementSystem.METRIC) {
                    unit = this.getContext().getResources().getString(R.string.metric_kilograms);
                } else {
                    unit = this.getContext().getResources().getString(R.string.imperial_pounds);
                }

                String formattedValue = decimalFormat.format(number) + " " + unit;
                // The unit is located in the finished string, so the span starts right after the
                // number and its space.
                int unitIndex = formattedValue.indexOf(unit);
                countView.setText(formattedValue);
                applyUnitSpan(unit, unitIndex);
            }
        }
        catch (NumberFormatException e) {
            // value is not a number
            countView.setText(defaultValueText);
        }
    }

    /**
     * Unlike setWeightOrDefault, any parsed number is shown with its unit, including zero and
     * negatives; only unparseable text falls back to the default.
     */
    public void setWeight(String valueText, String defaultValueText) {
        String unit;

        try {
            double number = Double.parseDouble(valueText);
            if (mSharedPreference.getMeasurementSystem() == MeasurementSystem.METRIC) {
                unit = this.getContext().getResources().getString(R.string.metric_kilograms);
            } else {
                unit = this.getContext().getResources().getString(R.string.imperial_pounds);
            }
            String formattedValue = decimalFormat.format(number) + " " + unit;
            int unitIndex = formattedValue.indexOf(unit);
            countView.setText(formattedValue);
            applyUnitSpan(unit, unitIndex);
        }
        catch (NumberFormatException e) {
            // value is not a number
            countView.setText(defaultValueText);
        }
    }

    public void setDistance(String valueText, String defaultValueText) {
        String unit;

        // The "- -" placeholder is shown as is, without a unit. Any other text is parsed, and text
        // that fails to parse shows the default.
        if ("- -".equals(valueText)) {
            countView.setText(valueText);
        } else {
            try {
                double number = Double.parseDouble(valueText);
                // Only IMPERIAL gives miles; METRIC and any other value fall through to
                // kilometers.
                switch (mSharedPreference.getMeasurementSystem()) {
                    case IMPERIAL:
                        unit = BaseApplication.getInstance().getResources().getString(R.string.mile);
                        break;
                    case METRIC:
                    default:
                        unit = BaseApplication.getInstance().getResources().getString(R.string.kilometer);
                        break;
                }
                String formattedValue = decimalFormat.format(number) + " " + unit;
                int unitIndex = formattedValue.indexOf(unit);
                countView.setText(formattedValue);
                applyUnitSpan(unit, unitIndex);
            } catch (NumberFormatException e) {
                countView.setText(defaultValueText);
            }
        }
    }


    /**
     * Follows the same steps as setDistance with a fixed calorie unit, so "1234.56" shows as
     * 1,234.6 followed by the unit.
     */
    public void setCalories(String valueText, String defaultValueText) {
        String unit;

        if ("- -".equals(valueText)) {
            countView.setText(valueText);
        } else {
            try {
                double number = Double.parseDouble(valueText);
                unit = BaseApplication.getInstance().getResources().getString(R.string.kcalories);
                String formattedValue = decimalFormat.format(number) + " " + unit;
                int unitIndex = formattedValue.indexOf(unit);
                countView.setText(formattedValue);
                applyUnitSpan(unit, unitIndex);
            } catch (NumberFormatException e) {
                countView.setText(defaultValueText);
            }
        }
    }

    /**
     * Requires the count view's current text to be Spannable and unitIndex to be a valid start
     * inside it. Both spans cover the unit's length from that index, scaling it to 65% size and
     * coloring it gray. The inclusive flags make text inserted at either edge take the same style.
     */
    private void applyUnitSpan(String constantUnit, int unitIndex) {

        Spannable spannable = (Spannable)countView.getText();
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.65f);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);

        spannable.setSpan(sizeSpan, unitIndex, unitIndex + constantUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(colorSpan, unitIndex, unitIndex + constantUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Returns the text as shown, with grouping and unit, rather than the raw value passed in.
     */
    public String getCountText() {
        return String.valueOf(countView.getText());
    }
}
