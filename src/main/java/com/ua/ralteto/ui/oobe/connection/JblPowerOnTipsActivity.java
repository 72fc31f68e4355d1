/*
 * Pager of two power-on tips with a header that shows the selected tip's title and message.
 * createTips builds the list; its icons, in the same order, feed TipsPagerAdapter. The
 * CirclePageIndicator is bound to the pager and given this activity as page listener, so
 * onPageSelected drives showTip. showTip(INITIAL_PAGE) fills the header up front because ViewPager
 * reports no selection for its starting page. Toolbar navigation finishes the activity.
 */
package com.ua.ralteto.ui.oobe.connection;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ua.dalnelia.ui.UiActivity;
import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class JblPowerOnTipsActivity extends UiActivity implements ViewPager.OnPageChangeListener {

    /**
     * Index of the pager's starting page, and the tip shown before any swipe.
     */
    private static final int INITIAL_PAGE = 0;

    private View headerFrame;
    /**
     * The list order is the page order; pager positions index this list directly.
     */
    private List<PowerOnTip> tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jbl_power_on_tips);

        setToolbarLayout(R.id.toolbar);
        setActionBarCenterView(createTitleView());
        showActionBar(true);

        headerFrame = findViewById(R.id.header_frame);
        // Must be built before setupPager and showTip, because both read tips.
        tips = createTips();

        showBackButton(true);
        // Navigation clicks call finish directly and do not go through onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button
                finish();
            }
        });

        setupPager();

        // Show the first tip
        showTip(INITIAL_PAGE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private View createTitleView() {
        View view = getLayoutInflater().inflate(R.layout.view_jbl_action_bar_text_title, null, false);
        TextView titleView = (TextView) view.findViewById(R.id.settings_jbl_action_title);
        titleView.setText(R.string.setup_tips_activity_name);
        titleView.setTypeface(FontProvider.getInstance().getTitleTypeface());
        return view;
    }

    /**
     * The listener is registered on the indicator, not the pager. Once bound through setViewPager,
     * the indicator passes page changes on to this activity.
     */
    private void setupPager() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.tips_view_pager);

        TipsPagerAdapter adapter = new TipsPagerAdapter(this, getTipIconIds());
        viewPager.setAdapter(adapter);

        CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.tips_view_pager_indicator);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(this);
    }

    private List<PowerOnTip> createTips() {
        List<PowerOnTip> list = new ArrayList<>();
        list.add(new PowerOnTip(
                R.drawable.connection_tip_1,
                R.string.power_on_tip_1_label,
                R.string.power_on_tip_1_msg
        ));
        list.add(new PowerOnTip(
                R.drawable.connection_tip_2,
                R.string.power_on_tip_2_label,
                R.string.power_on_tip_2_msg
        ));
        return list;
    }

    /**
     * Icons follow list order, so adapter position i shows the icon of tips.get(i).
     */
    private List<Integer> getTipIconIds() {
        List<Integer> tipIds = new ArrayList<>();
        for (PowerOnTip tip : tips) {
            tipIds.add(tip.getIconRes());
        }
        return tipIds;
    }

    /**
     * The position must lie in 0..tips.size()-1, or List.get throws. Selecting page 1 shows tip
     * 2's label and message.
     */
    private void showTip(int tipPosition) {
        final PowerOnTip powerOnTip = tips.get(tipPosition);
        final TextView titleView = (TextView) headerFrame.findViewById(R.id.connection_jbl_title);
        final TextView messageView = (TextView) headerFrame.findViewById(R.id.connection_jbl_msg);

        titleView.setText(powerOnTip.getTitleRes());
        titleView.setVisibility(View.VISIBLE);
        titleView.setTypeface(FontProvider.getInstance().getTitleTypeface());

        messageView.setText(powerOnTip.getMessageRes());
        messageView.setVisibility(View.VISIBLE);
        messageView.setTypeface(FontProvider.getInstance().getMessageTypeface());
    }

    // Begin ViewPager.OnPageChangeListener

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Refills the header whenever the user settles on a page.
     */
    @Override
    public void onPageSelected(int position) {
        showTip(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // End ViewPager.OnPageChangeListener

    private class PowerOnTip {
        /**
         * Resource ids for one tip: the pager icon and the header title and message.
         */
        @DrawableRes
        int iconRes;

        @StringRes
        int titleRes;

        @StringRes
        int messageRes;

        private PowerOnTip(int iconRes, int titleRes, int messageRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        private int getTitleRes() {
            return titleRes;
        }

        private int getMessageRes() {
            return messageRes;
        }

        private int getIconRes() {
            return iconRes;
        }
    }
}
