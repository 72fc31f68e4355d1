package com.ua.telrovik;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppStyleables {
    public static final int[] ActigraphyTrackerSummaryItem = com.ua.telrovik.R.styleable.ActigraphyTrackerSummaryItem;
    public static final int[] BaseGraphView = com.ua.telrovik.R.styleable.GraphView;
    public static final int[] Button = com.ua.telrovik.R.styleable.Button;
    public static final int[] Checkbox = com.ua.telrovik.R.styleable.Checkbox;
    public static final int[] EditText = com.ua.telrovik.R.styleable.EditText;
    public static final int[] FitTextView = com.ua.telrovik.R.styleable.FitTextView;
    public static final int[] FlowLayout = com.ua.telrovik.R.styleable.FlowLayout;
    public static final int[] SelectChallengesCell = com.ua.telrovik.R.styleable.SelectChallengesCell;
    public static final int[] SettingItem = com.ua.telrovik.R.styleable.SettingItem;
    public static final int[] SettingsGroup = com.ua.telrovik.R.styleable.SettingsGroup;
    public static final int[] SlideButton = com.ua.telrovik.R.styleable.SlideButton;
    public static final int[] TextView = com.ua.telrovik.R.styleable.TextView;
    public static final int[] ToggleButton = com.ua.telrovik.R.styleable.ToggleButton;
}
