/*
 * Holds the what's-new pager. setUp inflates the layout into this view, binds the views, gives the
 * pager its adapter, hooks the line indicator to the pager and shows the version text. setUp must
 * run before the injected fields are used, because the constructor leaves the layout empty.
 */
package com.ua.telrovik.whatsnew.views;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;
import com.viewpagerindicator.LinePageIndicator;

public class WhatsNewBodyView extends LinearLayout {

    @InjectView(R.id.whats_new_viewpager_indicator)     LinePageIndicator mLinePageIndicator;
    @InjectView(R.id.whats_new_viewpager)               ViewPager mViewPager;
    @InjectView(R.id.whats_new_app_version)             TextView mAppVersion;

    private WhatsNewPagerAdapter pagerAdapter;

    public WhatsNewBodyView(Context context) {
        super(context);
    }

    public void setUp(Context context, FragmentManager fragmentManager, String appVersion) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.fragment_whats_new, this, true);

        // This runs after inflation because the views must already be children of this layout.
        ButterKnife.inject(this);

        pagerAdapter = new WhatsNewPagerAdapter(this, fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        // This comes after setAdapter because the indicator reads the pager's adapter when it is
        // attached.
        mLinePageIndicator.setViewPager(mViewPager);
        mAppVersion.setText(appVersion);
    }
}
