/*
 * Provides the shared card for dashboard modules: construction inflates a common frame with a
 * title bar and a subview container, inflates the subclass's layout into that container, binds
 * views with ButterKnife and builds the title bar from the subclass's abstract title and badge
 * getters. Subclasses change what those getters return and call invalidateTitle to rebuild the
 * bar. The card also sets a bottom margin whenever margin layout params are set, unless turned
 * off, and opens a device picker through the injected PetraManager.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.petra.PetraManager;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

import javax.inject.Inject;

public abstract class BaseDashboardModule extends CardView {
    @InjectView(R.id.module_dashboard_base_container) protected LinearLayout moduleContainer;
    @InjectView(R.id.module_dashboard_base_subview_container) protected FrameLayout subviewContainer;
    @InjectView(R.id.module_dashboard_title_container) protected ViewGroup titleContainer;
    @InjectView(R.id.module_dashboard_base_title) protected TextView titleTextView;
    @InjectView(R.id.module_dashboard_base_badge) protected ImageView badgeImageView;
    @InjectView(R.id.module_dashboard_title_divider) protected View titleDivider;

    private OnClickListener onBadgeClickListener;

    @Inject protected PetraManager petraManager;
    
    /**
     * True by default, so every setLayoutParams call with margin params overrides bottomMargin;
     * turning it off affects only later calls.
     */
    private boolean addBottomModuleSpacer = true;

    public BaseDashboardModule(Context context) {
        super(context);
        init();
    }

    public BaseDashboardModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseDashboardModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs inside the superclass constructor of any subclass, before that subclass's field
     * initializers and constructor body, so the abstract getters reached through setUpTitleBar see
     * default field values; in DailyModule that means a null title and no badge, leaving the title
     * bar hidden.
     */
    private void init() {
        BaseApplication.inject(this);
        setRadius(0);
        setCardBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setPreventCornerOverlap(false);
        }

        // Attaching to this puts the base frame, with its subview container, into the hierarchy
        // that inflateContainers and ButterKnife search next.
        LayoutInflater.from(getContext()).inflate(R.layout.module_dashboard_base, this, true);

        inflateContainers();
        // Must follow inflateContainers: the subclass injector also binds views from the subclass
        // layout and would fail on any id not yet inflated.
        ButterKnife.inject(this, this);

        setUpTitleBar();
        
        setCardElevation(getResources().getDimension(R.dimen.standard_elevation));
    }

    protected void inflateContainers() {
        subviewContainer = (FrameLayout) findViewById(R.id.module_dashboard_base_subview_container);
        LayoutInflater.from(getContext()).inflate(getSubViewResourceId(), subviewContainer, true);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The params object is the one the view keeps, so changing its bottomMargin after super
        // still reaches the next layout pass; the value comes from module_dashboard_margin_top.
        if (addBottomModuleSpacer && params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            margins.bottomMargin = getResources().getDimensionPixelSize(R.dimen.module_dashboard_margin_top);
        }
    }

    protected void setOnBadgeClickListener(OnClickListener onBadgeClickListener) {
        this.onBadgeClickListener = onBadgeClickListener;
    }

    private void setUpTitleBar() {
        // Starts hidden and is shown when either a non-empty title or a non-zero badge id is
        // present.
        titleContainer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(getTitle())) {
            titleTextView.setText(getTitle());
            titleContainer.setVisibility(View.VISIBLE);

        }
        if (getBadgeResourceId() != 0) {
            badgeImageView.setImageResource(getBadgeResourceId());
            titleContainer.setVisibility(View.VISIBLE);
        }
        // A null listener leaves whatever listener the badge view already has.
        if (onBadgeClickListener != null) {
            badgeImageView.setOnClickListener(onBadgeClickListener);
        }
    }

    @DrawableRes
    protected abstract int getBadgeResourceId();

    protected abstract String getTitle();

    @LayoutRes
    protected abstract int getSubViewResourceId();

    protected void invalidateTitle() {
        setUpTitleBar();
    }

    public void setAddBottomModuleSpacer(boolean addBottomModuleSpacer) {
        this.addBottomModuleSpacer = addBottomModuleSpacer;
    }

    public void setInfoListener(final OnClickListener listener) {
        Drawable infoIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_info);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(titleTextView, null, null, infoIcon, null);
        titleTextView.setOnClickListener(listener);
    }

    /**
     * A null device type does nothing; otherwise the context must be an Activity, since it is cast
     * before being handed to PetraManager.
     */
    public void startOOBE(UaDeviceType deviceType) {
        if (deviceType != null) {
            petraManager.startDevicePicker((Activity) getContext(), deviceType, CalypsoConstants.Entrance.SETTINGS);
        }
    }
    
    public void setTitleDividerVisibility(boolean isVisible) {
        titleDivider.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
