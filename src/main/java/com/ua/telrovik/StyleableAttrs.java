package com.ua.telrovik;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class StyleableAttrs {
    public static final class Styleable {
        public static final int[] AppCompatButton = com.ua.telrovik.R.styleable.AppCompatButton;
        public static final int[] BaseGraphView = com.ua.telrovik.R.styleable.BaseGraphView;
        public static final int[] BaseSettingItem = com.ua.telrovik.R.styleable.BaseSettingItem;
        public static final int[] CheckedTextView = com.ua.telrovik.R.styleable.CheckedTextView;
        public static final int[] DashboardWheelWedgeContainer = com.ua.telrovik.R.styleable.DashboardWheelWedgeContainer;
        public static final int[] DialDurationView = com.ua.telrovik.R.styleable.DialDurationView;
        public static final int[] DynamicNumberPicker = com.ua.telrovik.R.styleable.DynamicNumberPicker;
        public static final int[] ProfileSocialButtons = com.ua.telrovik.R.styleable.ProfileSocialButtons;
        public static final int[] RadioButton = com.ua.telrovik.R.styleable.RadioButton;
        public static final int[] SelectableRoundButtonView = com.ua.telrovik.R.styleable.SelectableRoundButtonView;
        public static final int[] SelfAssessmentSeekBar = com.ua.telrovik.R.styleable.SelfAssessmentSeekBar;
        public static final int[] SettingItem = com.ua.telrovik.R.styleable.SettingItem;
        public static final int[] SuffixEditText = com.ua.telrovik.R.styleable.SuffixEditText;
        public static final int[] Switch = com.ua.telrovik.R.styleable.Switch;
        public static final int[] TimeTextView = com.ua.telrovik.R.styleable.TimeTextView;
        public static final int[] UserStatEditText = com.ua.telrovik.R.styleable.UserStatEditText;
        public static final int[] WorkoutLogStatView = com.ua.telrovik.R.styleable.WorkoutLogStatView;
        public static final int[] WorkoutStatsSpinnerView = com.ua.telrovik.R.styleable.WorkoutStatsSpinnerView;
    }
}
