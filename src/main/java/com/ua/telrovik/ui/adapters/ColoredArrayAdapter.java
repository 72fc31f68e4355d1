package com.ua.telrovik.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A spinner's choices from a string array, shown in one text color (or the theme's).
 */
public class ColoredArrayAdapter extends ArrayAdapter<CharSequence> {

    private final Integer textColor;

    ColoredArrayAdapter(Context context, CharSequence[] items, Integer textColor) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.textColor = textColor;
    }

    public static ColoredArrayAdapter create(Context context, int arrayRes) {
        return new ColoredArrayAdapter(context, context.getResources().getTextArray(arrayRes), null);
    }

    public static ColoredArrayAdapter create(Context context, int arrayRes, int textColor) {
        return new ColoredArrayAdapter(context, context.getResources().getTextArray(arrayRes), textColor);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (textColor != null && view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
        return view;
    }
}
