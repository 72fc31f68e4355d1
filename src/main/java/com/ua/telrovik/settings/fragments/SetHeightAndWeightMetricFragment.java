package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.settings.views.UserStatEditText;
import com.ua.telrovik.util.ConversionUtils;

/**
 * Height in centimetres (100 to 299, the metric height picker's range) and weight in kilograms
 * (above 0, below 700, the metric weight picker's range); both are saved in the SDK's units.
 */
public class SetHeightAndWeightMetricFragment extends BaseSetHeightAndWeightFragment {

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateViewSafe(inflater, container, savedInstanceState);
        heightSubunitEditText.setVisibility(View.GONE);
        heightSubunitLabel.setVisibility(View.GONE);
        heightLabel.setText(R.string.centimeters);
        weightLabel.setText(R.string.metric_kilograms);
        return root;
    }

    static Double parse(UserStatEditText field) {
        try {
            return Double.valueOf(field.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean inRange(Double value, double min, double max) {
        return value != null && value >= min && value < max;
    }

    @Override
    protected void setWeightHighlighted(boolean validated) {
        if (validated) {
            clearErrorHighlight(weightEditText);
        } else {
            highlightError(weightEditText);
        }
    }

    @Override
    protected boolean isWeightValid() {
        Double kg = parse(weightEditText);
        return kg != null && kg > 0 && kg < 700;
    }

    @Override
    protected void setHeightHighlighted(boolean validated) {
        if (validated) {
            clearErrorHighlight(heightEditText);
        } else {
            highlightError(heightEditText);
        }
    }

    @Override
    protected boolean isHeightValid() {
        return inRange(parse(heightEditText), 100, 300);
    }

    @Override
    protected Double getHeightValue() {
        return ConversionUtils.centimetersToMeters(parse(heightEditText));
    }

    @Override
    protected Double getWeightValue() {
        return parse(weightEditText);
    }
}
