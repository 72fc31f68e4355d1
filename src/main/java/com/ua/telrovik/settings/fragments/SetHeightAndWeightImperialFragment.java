package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.util.ConversionUtils;

/**
 * Height in feet (3 to 7) and inches (0 to 11), the imperial height picker's ranges, and weight
 * in pounds (above 0, below 1000); both are saved in the SDK's units (metres, kilograms).
 */
public class SetHeightAndWeightImperialFragment extends SetHeightAndWeightMetricFragment {

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateViewSafe(inflater, container, savedInstanceState);
        heightSubunitEditText.setVisibility(View.VISIBLE);
        heightSubunitLabel.setVisibility(View.VISIBLE);
        heightLabel.setText(R.string.feet);
        heightSubunitLabel.setText(R.string.inches);
        weightLabel.setText(R.string.imperial_pounds);
        return root;
    }

    @Override
    protected boolean isWeightValid() {
        Double pounds = parse(weightEditText);
        return pounds != null && pounds > 0 && pounds < 1000;
    }

    @Override
    protected boolean isHeightValid() {
        // An empty inches field counts as 0 inches.
        return inRange(parse(heightEditText), 3, 8)
                && (heightSubunitEditText.getText().toString().trim().isEmpty()
                || inRange(parse(heightSubunitEditText), 0, 12));
    }

    @Override
    protected Double getHeightValue() {
        Double inches = parse(heightSubunitEditText);
        return ConversionUtils.feetInchesToMeters(new Pair<>(parse(heightEditText).intValue(),
                inches == null ? 0 : inches.intValue()));
    }

    @Override
    protected Double getWeightValue() {
        return ConversionUtils.poundsToKg(parse(weightEditText));
    }
}
