/*
 * Lets the user pick a voice feedback interval from fixed time or distance options and returns the
 * choice to the caller. Callers launch it through start or startForResult with an IntervalType and
 * a value. onCreate formats both option arrays into labels, registers a TIME page and then a
 * DISTANCE page with the inner pager adapter, and preselects the matching option. Each page is a
 * radio group that is built once and cached in its IntervalTab, which also holds the selection
 * state that onCheckedChanged keeps exclusive across pages. onBackPressed reads that state back
 * into the result intent.
 */
package com.ua.telrovik.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.ui.widget.RadioButton;
import com.ua.telrovik.voice.utils.VoiceFeedbackUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoiceFeedbackIntervalSettingsActivity extends BaseAppCompatActivity {

    /**
     * Distance options, formatted in onCreate with the current user's measurement system; the
     * picked value comes back under SETTING_VALUE_KEY.
     */
    private double[] distanceIntervals = {0.1d, 0.25d, 0.5d, 1d, 2d, 5d, 10d, 25d};
    /**
     * Time options in milliseconds held as doubles, so 30 seconds is 30000.0 and one minute is
     * 60000.0; selectValue matches callers' values against these exactly.
     */
    private double[] timeIntervals = {TimeUnit.SECONDS.toMillis(30),
            TimeUnit.MINUTES.toMillis(1), TimeUnit.MINUTES.toMillis(2), TimeUnit.MINUTES.toMillis(3),
            TimeUnit.MINUTES.toMillis(5), TimeUnit.MINUTES.toMillis(10), TimeUnit.MINUTES.toMillis(20)};
    private IntervalPagerAdapter pagerAdapter;

    @InjectView(R.id.voice_feedback_interval_tabs)
    TabLayout intervalTabs;

    @InjectView(R.id.voice_feedback_interval_view_pager)
    ViewPager viewPager;

    /**
     * Preselection read from the launching intent; it is 0 when the extra is absent, and that
     * skips preselection.
     */
    private double selectedValue;

    private IntervalType selectedType;

    /**
     * The SELECTED_ keys carry the incoming preselection, and the SETTING_ keys carry the outgoing
     * result.
     */
    public static final String SELECTED_TAB_KEY = "SelectedTabKey";
    public static final String SELECTED_VALUE_KEY = "SelectedValueKey";

    public static final String SETTING_STRING_KEY = "SettingStringKey";
    public static final String SETTING_VALUE_KEY = "SettingValueKey";
    public static final String SETTING_TAB_KEY = "SettingTabKey";

    public static void start(Context context, IntervalType selectedType, long selectedValue) {
        Intent intent = new Intent(context, VoiceFeedbackIntervalSettingsActivity.class);
        intent.putExtra(SELECTED_TAB_KEY, selectedType);
        // onCreate reads the value as a double
        intent.putExtra(SELECTED_VALUE_KEY, (double) selectedValue);
        context.startActivity(intent);
    }

    /**
     * Unlike start, the value is already a double, so it is stored unchanged and later compared
     * exactly with the option arrays.
     */
    public static void startForResult(Activity activity, IntervalType selectedType, double selectedValue, int requestCode) {
        Intent intent = new Intent(activity, VoiceFeedbackIntervalSettingsActivity.class);
        intent.putExtra(SELECTED_TAB_KEY, selectedType);
        intent.putExtra(SELECTED_VALUE_KEY, selectedValue);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_feedback_interval_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.voice_feedback_interval_title));

        // Null when the caller put no tab extra, which also skips preselection.
        selectedType = (VoiceFeedbackIntervalSettingsActivity.IntervalType) getIntent().getSerializableExtra(SELECTED_TAB_KEY);
        selectedValue = getIntent().getDoubleExtra(SELECTED_VALUE_KEY, 0);
        pagerAdapter = new IntervalPagerAdapter();

        String[] timeStrings = formatTimes(timeIntervals);
        String[] distanceStrings = formatDistances(distanceIntervals);

        // The order fixes page positions: TIME is page 0 and DISTANCE is page 1, which the
        // setCurrentItem mapping below relies on.
        pagerAdapter.addTab(IntervalType.TIME, timeStrings, timeIntervals);
        pagerAdapter.addTab(IntervalType.DISTANCE, distanceStrings, distanceIntervals);

        // Keep both pages in memory
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        intervalTabs.setupWithViewPager(viewPager);

        FontUtils.styleTabs(this, viewPager, intervalTabs);

        // If we have selection information, set it accordingly
        if (selectedType != null && selectedValue > 0) {
            viewPager.setCurrentItem(selectedType == IntervalType.TIME ? 0 : 1);
            // This only records the index, and instantiateItem turns it into a checked button.
            pagerAdapter.selectValue(selectedType, selectedValue);
        }
    }

    private String[] formatTimes(double[] timeIntervals) {
        String[] timeStrings = new String[timeIntervals.length];
        for (int i = 0; i < timeIntervals.length; i++) {
            timeStrings[i] = VoiceFeedbackUtils.formatTime(timeIntervals[i]);
        }
        return timeStrings;
    }

    private String[] formatDistances(double[] distanceIntervals) {
        String[] distanceStrings = new String[distanceIntervals.length];
        for (int i = 0; i < distanceIntervals.length; i++) {
            // Each label is formatted in the current user's display measurement system.
            distanceStrings[i] = VoiceFeedbackUtils.formatDistance(this, distanceIntervals[i], userManager.getCurrentUser().getDisplayMeasurementSystem());
        }
        return distanceStrings;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Only a tab whose selected flag is set counts; with none, the caller gets RESULT_CANCELED
        // and no data.
        IntervalPagerAdapter.IntervalTab checkedTab = pagerAdapter.getCheckedTab();
        if (checkedTab == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        intent.putExtra(SETTING_STRING_KEY, checkedTab.getSelectedLabel());
        // The value goes out as a double, and the type goes out as the IntervalType enum in a
        // Serializable extra.
        intent.putExtra(SETTING_VALUE_KEY, checkedTab.getSelectedValue());
        intent.putExtra(SETTING_TAB_KEY, checkedTab.getType());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Serves the pages and also listens to every page's radio group, so a check on one page can
     * clear the other page.
     */
    private class IntervalPagerAdapter extends PagerAdapter implements RadioGroup.OnCheckedChangeListener {

        private List<IntervalTab> tabs = new ArrayList<>();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            IntervalTab tab = tabs.get(position);

            ViewGroup group;
            // The inflated page is cached in the tab, so instantiating the same position again
            // reuses the same buttons instead of building new ones.
            if (tab.getGroup() == null) {
                group = (ViewGroup) getLayoutInflater().inflate(R.layout.voice_feedback_interval_layout, container, false);
                RadioGroup intervalSettingsGroup = (RadioGroup) group.findViewById(R.id.interval_settings_radio_group);
                addOptions(intervalSettingsGroup, tab);
                // The tag links the group back to its tab in onCheckedChanged.
                intervalSettingsGroup.setTag(tab.getType());
                tab.setGroup(group);
            } else {
                group = tab.getGroup();
            }

            // Restores a recorded selection, such as the one selectValue sets from the launching
            // intent.
            if (tab.isSelected()) {
                RadioButton selectedButton = (RadioButton) tab.getRadioGroup().getChildAt(tab.getSelectedIndex());
                selectedButton.setChecked(true);
            }

            tab.getRadioGroup().setOnCheckedChangeListener(this);

            container.addView(group);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // equality.
            return group;
        }

        private void addOptions(ViewGroup radioGroupView, IntervalTab intervalTab) {
            // One button per label in array order, so a button's child index equals its index into
            // both labels and values.
            for (String item : intervalTab.getLabels()) {
                RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.voice_feedback_interval_option, radioGroupView, false);
                rb.setText(item);
                radioGroupView.addView(rb);
            }
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabs.get(position).getType().getLabelResId());
        }

        public void addTab(IntervalType type, String[] labels, double[] values) {
            tabs.add(new IntervalTab(type, labels, values));
        }

        /**
         * Returns the first tab with its selected flag set, or null if there is none.
         */
        public IntervalTab getCheckedTab() {
            for (IntervalTab intervalTab : tabs) {
                if (intervalTab.isSelected()) {
                    return intervalTab;
                }
            }
            return null;
        }

        /**
         * Uses exact double comparison: for example, TIME with 60000.0 matches index 1, while
         * 60001.0 matches nothing and leaves the tab unselected.
         */
        public void selectValue(IntervalType type, double selectedValue) {
            for (IntervalTab tab : tabs) {
                if (tab.getType() == type) {
                    double[] values = tab.getValues();
                    for (int i = 0; i < values.length; i++) {
                        if (values[i] == selectedValue) {
                            tab.setSelectedIndex(i);
                            tab.setSelected(true);
                        }
                    }
                }
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Clearing another group reports id -1, and an unchecked button also lands here; both
            // are ignored, so only a new check changes state.
            if (i != -1 && ((RadioButton) radioGroup.findViewById(i)).isChecked()) {
                // Detached so that radioGroup.check(i) below does not call this method again.
                radioGroup.setOnCheckedChangeListener(null);

                for (IntervalTab tab : tabs) {
                    // The group that fired keeps its check and records the button's child index;
                    // every other tab is cleared and marked unselected with index -1.
                    if (radioGroup.getTag().equals(tab.getType())) {
                        radioGroup.check(i);
                        tab.setSelected(true);
                        tab.setSelectedIndex(radioGroup.indexOfChild(radioGroup.findViewById(i)));
                        continue;
                    }
                    tab.getRadioGroup().clearCheck();
                    tab.setSelected(false);
                    tab.setSelectedIndex(-1);
                }

                radioGroup.setOnCheckedChangeListener(this);
            }
        }

        /**
         * Per-page state: option labels and values that share indices, the cached page view, and
         * the selection flag with its index, which means something only while selected is true.
         */
        private class IntervalTab {

            private IntervalType type;
            private ViewGroup group;
            private String[] labels;
            private double[] values;
            private boolean selected;
            private int selectedIndex;

            public IntervalTab(IntervalType type, String[] labels, double[] values) {
                this.type = type;
                this.labels = labels;
                this.values = values;
            }

            public IntervalType getType() {
                return type;
            }

            /**
             * Expects the radio group to be the page layout's first child and returns null
             * otherwise.
             */
            public RadioGroup getRadioGroup() {
                View view = group.getChildAt(0);
                if (view instanceof RadioGroup) {
                    return (RadioGroup) view;
                } else {
                    return null;
                }
            }

            public ViewGroup getGroup() {
                return group;
            }

            public void setGroup(ViewGroup group) {
                this.group = group;
            }

            /**
             * Returns -1 when nothing is selected, just as the label getter returns null in that
             * case.
             */
            public double getSelectedValue() {
                if (isSelected()) {
                    return getValues()[selectedIndex];
                } else {
                    return -1;
                }
            }

            public String getSelectedLabel() {
                if (isSelected()) {
                    return getLabels()[selectedIndex];
                } else {
                    return null;
                }
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getSelectedIndex() {
                return selectedIndex;
            }

            public void setSelectedIndex(int selectedIndex) {
                this.selectedIndex = selectedIndex;
            }

            public boolean isSelected() {
                return selected;
            }

            public double[] getValues() {
                return values;
            }

            public String[] getLabels() {
                return labels;
            }
        }
    }

    /**
     * Declaration order matches the page order built in onCreate, and each constant carries its
     * tab title resource.
     */
    public enum IntervalType {
        TIME(R.string.voice_feedback_interval_time_tab),
        DISTANCE(R.string.voice_feedback_interval_distance_tab);

        private int labelResId;

        IntervalType(@StringRes int labelResId) {
            this.labelResId = labelResId;
        }

        public int getLabelResId() {
            return labelResId;
        }
    }
}
