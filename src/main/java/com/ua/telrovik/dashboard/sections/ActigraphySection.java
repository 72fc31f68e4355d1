/*
 * Dashboard section that shows the actigraphy wheel, a loading spinner, or a device-connect panel
 * for one ActigraphyItem. setupHolders finds the views once, makes the wheel square and wires
 * click listeners. updateView then reads the item's loading, device-connected, clickable and data
 * flags to decide which views are visible. Callers change the item through refreshActigraphyData
 * or setShowTrackerDeviceConnectedView, and only refreshActigraphyData asks the base section to
 * refresh. Entry animation is handed to BaseAnimationSection until the item reports it done.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.ActigraphyItem;
import com.ua.telrovik.dashboard.views.HeaderSectionType;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDataCounter;
import com.ua.telrovik.graph.Actigraphy.ActigraphyView;
import com.ua.telrovik.graph.Actigraphy.data.ActigraphyData;
import com.ua.telrovik.util.DisplayUtils;

import javax.inject.Inject;

public class ActigraphySection extends BaseAnimationSection<ActigraphyViewHolder> {

    @Inject AnalyticsManager mAnalyticsManager;

    Context mContext;

    ActigraphyItem mItem;

    /**
     * Lets the wheel animate only the first time data is shown; it is cleared after that first
     * setData.
     */
    private boolean mShouldAnimateWheel = true;

    public ActigraphySection(FragmentActivity context, ActigraphyItem item) {
        super(context);
        // Fills mAnalyticsManager and, through the generated adapter, the base section's injected
        // fields.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        mContext = context;
        mItem = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dashboard_actigraphy;
    }

    @Override
    protected ActigraphyViewHolder setupHolders(Context context, View parentView) {
        FrameLayout container =  (FrameLayout)parentView.findViewById(R.id.actigraphy_container);
        ActigraphyView wheel = (ActigraphyView) parentView.findViewById(R.id.actigraphy_wheel);
        ImageView icon = (ImageView) parentView.findViewById(R.id.actigraphy_bar_graph_icon);
        ProgressBar spinner = (ProgressBar) parentView.findViewById(R.id.actigraphy_spinner);
        LinearLayout connectContainer = (LinearLayout) parentView.findViewById(R.id.actigraphy_device_connect_container);
        final ActigraphyViewHolder viewHolder = new ActigraphyViewHolder(this, container, wheel, icon, spinner, connectContainer);

        // Make the size of the view square, 1:1 ratio.
        ViewGroup.LayoutParams params = viewHolder.wheel.getLayoutParams();
        // Width and height both take the square size, which is the same value
        // getActigraphySectionHeight reports while the wheel is shown.
        final int size = DisplayUtils.getSquareSize(mContext);
        params.height = size;
        params.width = size;
        viewHolder.wheel.setLayoutParams(params);

        // A non-clickable item gets a null listener, so the wheel and icon have no click handler,
        // and setupActigraphyWheelState later hides the icon.
        ActigraphyClickListener listener = mItem.isClickable() ? new ActigraphyClickListener(this) : null;
        final ActigraphyDataCounter dataCounterTextView = (ActigraphyDataCounter) viewHolder.wheel.findViewById(R.id.data_counter);

        viewHolder.wheel.setOnClickListener(listener);
        viewHolder.icon.setOnClickListener(listener);
        dataCounterTextView.initViewWithListener(listener);
        // The connect button always gets its listener, whatever the item's clickability.
        viewHolder.connectButton.setOnClickListener(new DeviceConnectClickListener(this));
        return viewHolder;
    }

    @Override
    protected void updateView(ActigraphyViewHolder viewHolder) {
        // While loading, the wheel's visibility is left unchanged; only the spinner, icon and
        // connect panel are switched.
        if (mItem.isLoading()) {
            viewHolder.spinner.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.connectContainer.setVisibility(View.GONE);
        } else {
            viewHolder.spinner.setVisibility(View.GONE);
            setupDeviceConnectedState(viewHolder);
        }

        // This block of code will apply the animation when this section is inserted into the list
        // or updated
        if (!mItem.isAnimationDone()) {
            // Runs the base state machine, which starts an in or out animation only if a matching
            // transition was requested.
            animateListItem(mView, viewHolder.container);
        }
    }

    private void setupDeviceConnectedState(ActigraphyViewHolder viewHolder) {
        // A true isDeviceConnected shows the connect panel in place of the wheel and icon,
        // matching the connect_devices_height branch of getActigraphySectionHeight.
        if (mItem.isDeviceConnected()) {
            viewHolder.connectContainer.setVisibility(View.VISIBLE);
            viewHolder.wheel.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.connectContainer.setVisibility(View.GONE);
            setupActigraphyWheelState(viewHolder);
        }
    }

    private void setupActigraphyWheelState(ActigraphyViewHolder viewHolder) {
        viewHolder.icon.setVisibility(
                (mItem.isClickable() ? View.VISIBLE : View.GONE)
        );
        showActigraphyWheel(viewHolder);
    }

    private void showActigraphyWheel(ActigraphyViewHolder viewHolder) {
        // With no data yet the wheel is not touched, so it keeps whatever visibility it had.
        if (mItem.getData() != null) {
            viewHolder.wheel.setLayerTypeToViews(false);
            viewHolder.wheel.setVisibility(View.VISIBLE);
            // For example, the first call with a clickable item animates. Any later call, or a
            // first call with a non-clickable item, does not, since the flag is cleared either
            // way.
            boolean startAnimation =  mShouldAnimateWheel && mItem.isClickable();
            viewHolder.wheel.setData(mItem.getData(), startAnimation);
            mShouldAnimateWheel = false;
            viewHolder.wheel.setLayerTypeToViews(true);
        }
    }

    public void refreshActigraphyData(ActigraphyData data) {
        mItem.setData(data);
        refreshSection();
    }

    public void updateGoal(int goal) {
        // Acts directly on the current holder's wheel, without going through updateView.
        mViewHolder.wheel.setStepsGoal(goal);
    }

    public ActigraphyItem getItem() {
        return mItem;
    }

    public View getView() {
        return mView;
    }

    public void setShowTrackerDeviceConnectedView(boolean trackerDeviceConnected) {
        // Only updates the item; the layout changes on the next updateView.
        mItem.setTrackerDeviceConnected(trackerDeviceConnected);
    }

    @Override
    public HeaderSectionType getHeaderSectionType() {
        return HeaderSectionType.ACTIGRAPHY;
    }

    public int getActigraphySectionHeight() {
        return mItem.isDeviceConnected()
                ? mContext.getResources().getDimensionPixelSize(R.dimen.connect_devices_height)
                : DisplayUtils.getSquareSize(mContext);
    }
}
