package com.ua.telrovik.dash.colors;

import android.support.annotation.ColorRes;

import com.ua.telrovik.R;

/**
 * Colours of the dashboard's activity values.
 */
public final class ActivityColors {

    private ActivityColors() {
    }

    /**
     * A self-assessed feeling on the 1-10 scale: red up to 3, orange up to 7, green above.
     */
    @ColorRes
    public static int forFeelingValue(int feeling) {
        if (feeling <= 3) {
            return R.color.ua_activity_red;
        } else if (feeling <= 7) {
            return R.color.progress_fitness_orange;
        }
        return R.color.ua_nutrition_green;
    }
}
