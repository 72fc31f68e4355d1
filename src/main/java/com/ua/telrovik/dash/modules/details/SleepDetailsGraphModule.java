/*
 * Shows a breakdown of the sleep in today's Actigraphy into awake, deep and light time. Each share
 * is shown as an hours label, as a bar whose layout weight is its share, and as a whole-number
 * percentage. createView inflates and binds the layout, and update must follow it because it
 * writes to the bound views. The whole container is hidden when there is no data or when deep or
 * light sleep is zero.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.SleepAggregateDetails;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

import org.joda.time.LocalDate;

@Deprecated
public class SleepDetailsGraphModule  extends BaseDashboardDailySubmodule
{
    @InjectView(R.id.sleep_details_container)
    ViewGroup sleepDetailsContainer;

    @InjectView(R.id.sleep_light_time)
    TextView sleepLightTimeText;

    @InjectView(R.id.sleep_deep_time)
    TextView sleepDeepTimeText;

    @InjectView(R.id.sleep_awake_time)
    TextView sleepAwakeTimeText;

    @InjectView(R.id.sleep_light_percentage)
    TextView sleepLightPercentageText;

    @InjectView(R.id.sleep_deep_percentage)
    TextView sleepDeepPercentageText;

    @InjectView(R.id.sleep_awake_percentage)
    TextView sleepAwakePercentageText;

    @InjectView(R.id.light_sleep_graph_bar)
    LinearLayout lightSleepGraphBar;

    @InjectView(R.id.deep_sleep_graph_bar)
    LinearLayout deepSleepGraphBar;

    @InjectView(R.id.awake_graph_bar)
    LinearLayout awakeGraphBar;


    @Inject
    public SleepDetailsGraphModule()
    {

    }

    @Override
    public View createView(Context context, ViewGroup container)
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching to container; the caller adds the returned view.
        View view = inflater.inflate(R.layout.module_sleep_details_graph, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void update(Actigraphy today, Actigraphy yesterday, LocalDate date) {

        double timeAwake = 0.0;
        double deepSleep = 0.0;
        double lightSleep = 0.0;

        // A null today leaves all three totals at zero, which hides the container below; a
        // non-null today is read through actigraphyAggregates.sleep without further null checks.
        SleepAggregateDetails sleepDetails = today != null ? today.actigraphyAggregates.sleep.sleepAggregateDetails : null;
        if (sleepDetails != null) {
            // time spent falling asleep counts as awake time
            timeAwake = sleepDetails.timeToSleep + sleepDetails.awake;
            deepSleep = sleepDetails.deepSleep;
            lightSleep = sleepDetails.lightSleep;
        }

        // The container is hidden when either deep or light sleep is zero, even if the other has a
        // value. When both are positive the total below is nonzero, so the divisions are defined.
        if (deepSleep == 0.0 || lightSleep == 0.0) {
            sleepDetailsContainer.setVisibility(View.GONE);
        } else {
            sleepDetailsContainer.setVisibility(View.VISIBLE);

            // The casts drop any fractional part before formatting, so 2.9 passes as 2.
            sleepAwakeTimeText.setText(TimeFormatter.formatHours((int) timeAwake) + "h");
            sleepDeepTimeText.setText(TimeFormatter.formatHours((int) deepSleep) + "h");
            sleepLightTimeText.setText(TimeFormatter.formatHours((int) lightSleep) + "h");

            // Worked example: awake 1000, deep 3000 and light 6000 give a total of 10000. The
            // fractions are then 0.1, 0.3 and 0.6, which become the bar weights and the texts
            // "10%", "30%" and "60%".
            double totalSleepDuration = timeAwake + deepSleep + lightSleep;
            float awakeSleepPercentage = (float) (timeAwake / totalSleepDuration);
            float deepSleepPercentage = (float) (deepSleep / totalSleepDuration);
            float lightSleepPercentage = (float) (lightSleep / totalSleepDuration);

            // Width 0 with a weight lets the bars split the parent's space by their fractions,
            // which sum to about 1.
            LinearLayout.LayoutParams awakeGraphParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, awakeSleepPercentage);
            awakeGraphBar.setLayoutParams(awakeGraphParams);

            LinearLayout.LayoutParams lightSleepGraphParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, lightSleepPercentage);
            lightSleepGraphBar.setLayoutParams(lightSleepGraphParams);

            LinearLayout.LayoutParams deepSleepGraphParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deepSleepPercentage);
            deepSleepGraphBar.setLayoutParams(deepSleepGraphParams);

            // Casting to int truncates, so the three percentages can total less than 100; equal
            // thirds show 33% each, 99% in all.
            sleepAwakePercentageText.setText(formatPercent((int) (awakeSleepPercentage * 100)));
            sleepDeepPercentageText.setText(formatPercent((int) (deepSleepPercentage * 100)));
            sleepLightPercentageText.setText(formatPercent((int) (lightSleepPercentage * 100)));
        }
    }

    private String formatPercent(int value)
    {
        // "%2d%%" pads to at least two characters, so 5 becomes " 5%" and 100 stays "100%". The
        // default locale governs digit formatting.
        return String.format("%2d%%", Integer.valueOf(value));
    }

}
