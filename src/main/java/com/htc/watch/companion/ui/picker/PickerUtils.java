/*
 * Converts weights between kilograms and pounds and heights between centimetres and inches, either
 * as rounded numbers or as strings built from resource patterns, and recolors NumberPicker text.
 * Each string method calls the matching value method, so rounding happens in one place. Heights in
 * inches are split into feet and inches by dividing by 12.
 */
package com.htc.watch.companion.ui.picker;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.htc.logging.Logger;
import com.htc.res.AppResources;

import java.lang.reflect.Field;

public class PickerUtils {

    private static final String TAG = "PickerUtils";

    private static final float CM2IN = 0.3937f; // 1cm is about 0.3937 inch

    private static final float KG2LBS = 2.2046225f; // 1 kilogram is about 2.2046225 pounds

    public static final float transferValueKG2LBS(Context context, float kg) {
        // Rounds to one decimal place: 70 kg gives 154.32..., round(1543.2) = 1543, so the result
        // is 154.3.
        float a = KG2LBS * kg;
        return Math.round(a * 10) / 10.0f;
    }

    public static final String transferStringKG2LBS(Context context, float kg) {
        return context.getString(AppResources.string.wardrobe_ua_weight_imperial_symbol, transferValueKG2LBS(context, kg));
    }

    public static final float transferValueLBS2KG(Context context, float lbs) {
        // Uses the same rounding: 154.3 lbs gives 69.99..., round(699.9...) = 700, so the result
        // is 70.0.
        float a = lbs / KG2LBS;
        return Math.round(a * 10) / 10.0f;
    }

    public static final String transferStringLBS2KG(Context context, float lbs) {
        return context.getString(AppResources.string.wardrobe_ua_weight_metric_symbol, transferValueLBS2KG(context, lbs));
    }

    public static final int transferValueCM2IN(Context context, int height) {
        // Rounds to whole inches: 175 cm gives 68.9, so the result is 69.
        return Math.round(height * CM2IN);
    }

    public static final String transferStringCM2IN(Context context, int height) {
        float value = transferValueCM2IN(context, height);
        // For example, 69 inches splits into 5 and 9 for the pattern.
        int temp = (int) value / 12;
        int temp2 = (int) value - temp * 12;
        return context.getString(AppResources.string.wardrobe_ua_height_imperial_symbol, temp, temp2);
    }

    public static final int transferValueIN2CM(Context context, int height) {
        // Dividing by the same factor turns 69 inches into 175.26, so the result is 175. A round
        // trip can shift the value, since 176 cm also becomes 69 inches and then 175.
        return Math.round(height / CM2IN);
    }

    public static final String transferStringIN2CM(Context context, int height) {
        return context.getString(AppResources.string.wardrobe_ua_height_metric_symbol, transferValueIN2CM(context, height));
    }

    public static final String transferStringIN(Context context, int height) {
        // Uses the inches as given, so 70 splits into 5 and 10.
        int temp = height / 12;
        int temp2 = height % 12;
        return context.getString(AppResources.string.wardrobe_ua_height_imperial_symbol, temp, temp2);
    }

    // sets the color through NumberPicker's private wheel paint, looked up by reflection
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color){
        final int count = numberPicker.getChildCount();
        for(int i = 0; i < count; i++){
            View child = numberPicker.getChildAt(i);
            // A success returns true at once, while a reflection failure is logged and the loop
            // moves on to any later EditText child.
            if(child instanceof EditText){
                try{
                    // getDeclaredField searches only the runtime class itself, so on a subclass of
                    // NumberPicker the field is not found and NoSuchFieldException is logged.
                    Field selectorWheelPaintField = numberPicker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint)selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText)child).setTextColor(color);
                    // Redraws the picker so the wheel uses the new paint color.
                    numberPicker.invalidate();
                    return true;
                }
                catch(NoSuchFieldException e){
                    Logger.e(TAG, "", e);
                }
                catch(IllegalAccessException e){
                    Logger.e(TAG, "", e);
                }
                catch(IllegalArgumentException e){
                    Logger.e(TAG, "", e);
                }
            }
        }
        // Returns false when there is no EditText child or every attempt failed.
        return false;
    }

}
