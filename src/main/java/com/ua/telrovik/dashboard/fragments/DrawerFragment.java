/*
 * Shows the navigation drawer: a profile header with picture, name and quote, a list of four
 * screens (dashboard, challenges, friends, shop) and a separate settings row. onCreateViewSafe
 * builds the items, binding the list through DrawerItemAdapter and the settings row directly
 * through bindDrawerItem, and both click listeners route to navigateTo, which starts the chosen
 * activity and closes the drawer. While the fragment is started, DrawerEventSubscriber is
 * registered on the event bus and swaps in a new profile picture when a ProfilePictureEvent
 * arrives. setFriendsCount and setProfileText are public entry points for changing the friends
 * badge and header text after the view exists.
 */
package com.ua.telrovik.dashboard.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.activites.ChallengesActivity;
import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.activities.events.ProfilePictureEvent;
import com.ua.telrovik.dashboard.activities.DrawerActivity;
import com.ua.telrovik.dashboard.activities.MyDashboardActivity;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.settings.activities.SettingsActivity;
import com.ua.telrovik.shop.activities.ShopWebViewActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for displaying the navigation drawer.
 */
public class DrawerFragment extends BaseFragment {

    /**
     * Set by DrawerFragment$$InjectAdapter.injectMembers; onStartSafe and onStopSafe need it to be
     * non-null.
     */
    @Inject EventBus mEventBus;
    /**
     * These five are filled by DrawerFragment$$ViewInjector.inject and are null before that and
     * after reset.
     */
    @InjectView(R.id.drawer_profile_pic) ImageView mProfilePic;
    @InjectView(R.id.drawer_profile_name) TextView mProfileName;
    @InjectView(R.id.drawer_profile_quote) TextView mProfileQuote;
    @InjectView(R.id.drawer_items_list) ListView mDrawerItemsList;
    @InjectView(R.id.drawer_settings_item) RelativeLayout mSettingsItemView;

    /**
     * Created once in the constructor so the same instance is handed to both register and
     * unregister; unregistering needs the exact object that was registered.
     */
    private DrawerEventSubscriber eventSubscriber;

    private DrawerItemAdapter drawerAdapter;
    /**
     * friendsItem is kept so setFriendsCount can change its count without searching the list.
     * dashboardItem and challengesItem are likewise kept as fields.
     */
    private DrawerItem dashboardItem;
    private DrawerItem challengesItem;
    private DrawerItem friendsItem;
    /**
     * Package-visible so DrawerItemClickListener can read it by position; the adapter is built on
     * this same list, so list positions and click positions match.
     */
    List<DrawerItem> drawerItems;

    public DrawerFragment() {
        // Handles the events from the bus for the drawer
        eventSubscriber = new DrawerEventSubscriber(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.drawer_fragment;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Everything below uses the bound view fields and mAppContext, so they must be set once
        // the base call returns.
        View v = super.onCreateViewSafe(layoutInflater, viewGroup, bundle);

        // Shows the placeholder until an event supplies a real picture.
        loadProfilePlaceholder();


        // List order is display and click order: dashboard 0, challenges 1, friends 2, shop 3.
        // Every count starts at 0, so no badge shows until setFriendsCount raises the friends
        // count.
        drawerItems = new ArrayList<DrawerItem>();
        dashboardItem = new DrawerItem(this, R.drawable.ic_dashboard, mAppContext.getString(R.string.drawer_dashboard), 0, MyDashboardActivity.class);
        drawerItems.add(dashboardItem);
        challengesItem = new DrawerItem(this, R.drawable.ic_challenges, mAppContext.getString(R.string.drawer_challenges), 0, ChallengesActivity.class);
        drawerItems.add(challengesItem);
        friendsItem = new DrawerItem(this, R.drawable.ic_friends, mAppContext.getString(R.string.drawer_friends), 0, FriendsFollowsActivity.class);
        drawerItems.add(friendsItem);
        drawerItems.add(new DrawerItem(this, R.drawable.ic_shop, mAppContext.getString(R.string.drawer_shop), 0, ShopWebViewActivity.class));

        // The settings item is not part of the list
        DrawerItem settingsItem = new DrawerItem(this, R.drawable.ic_settings, mAppContext.getString(R.string.drawer_settings), 0, SettingsActivity.class);
        // bindDrawerItem looks up drawer_item_name and drawer_item_number inside
        // mSettingsItemView, so the settings layout must contain both ids.
        bindDrawerItem(mSettingsItemView, settingsItem);
        mSettingsItemView.setOnClickListener(new DrawerSettingsClickListener(this, settingsItem));


        // ArrayAdapter keeps a reference to drawerItems rather than a copy, so a count changed on
        // an item shows after notifyDataSetChanged.
        drawerAdapter = new DrawerItemAdapter(this, getContext(), 0, drawerItems);
        mDrawerItemsList.setAdapter(drawerAdapter);
        mDrawerItemsList.setOnItemClickListener(new DrawerItemClickListener(this));

        // Consume clicks so they don't reach the views below the drawer
        v.setClickable(true);

        return v;
    }

    /**** Lifecycle events ****/

    @Override
    public void onStartSafe() {
        // Register and unregister are paired with start and stop, so picture updates reach the
        // fragment only while it is started.
        super.onStartSafe();
        // Subscribe to the events that we care about
        mEventBus.register(eventSubscriber);
    }

    @Override
    public void onStopSafe() {
        // Unregistering before the base stop mirrors the order of onStartSafe.
        mEventBus.unregister(eventSubscriber);
        super.onStopSafe();
    }

    /**
     * Navigate to the activity indicated and close the drawer. If we're already on that activity,
     * this method does nothing.
     * @param navigateToActivity Activity to navigate to
     */
    private void navigateTo(Class<?> navigateToActivity) {
        // Example: tapping Dashboard while MyDashboardActivity is showing matches the classes, so
        // nothing starts and the drawer stays open. The cast below requires the host activity to
        // be a DrawerActivity.
        if(navigateToActivity != null && !(getActivity().getClass().equals(navigateToActivity))) {
            Intent viewActivity = new Intent(getContext(), navigateToActivity);
            viewActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(viewActivity);
            ((DrawerActivity) getActivity()).closeDrawer();
        }
    }

    /**
     * Sets the number shown on the friends item
     * @param friendCount  Number of friends
     */
    public void setFriendsCount(int friendCount) {
        // Valid only after onCreateViewSafe, since friendsItem and drawerAdapter are created
        // there; notifyDataSetChanged makes the list rebind its rows so the new badge is drawn.
        friendsItem.setCount(friendCount);
        drawerAdapter.notifyDataSetChanged();
    }

    public void loadProfilePicFromUrl(String url) {
        // Picasso loads asynchronously and crops the image with CircleTransform; a later request
        // into the same ImageView replaces a pending one.
        com.squareup.picasso.Picasso.with(getActivity())
                .load(url)
                .transform(new CircleTransform())
                .into(mProfilePic);
    }

    public void loadProfilePicFromUri(Uri uri) {
        com.squareup.picasso.Picasso.with(getActivity())
                .load(uri)
                .transform(new CircleTransform())
                .into(mProfilePic);
    }

    private void loadProfilePlaceholder() {
        com.squareup.picasso.Picasso.with(getActivity())
                .load(R.drawable.profile_placeholder)
                .transform(new CircleTransform())
                .into(mProfilePic);
    }

    public void setProfileText(String name, String quote) {
        mProfileName.setText(name);
        mProfileQuote.setText(quote);
    }

    /**
     * Set the view's contents to display a single DrawerItem's data
     * @param view View to use
     * @param item Item to bind
     */
    private void bindDrawerItem(View view, DrawerItem item) {

        // The ids are looked up inside the given view, so the same method serves both adapter rows
        // and the settings row.
        TextView itemText = (TextView)view.findViewById(R.id.drawer_item_name);
        itemText.setText(item.getTitle());
        itemText.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);

        int unread = item.getCount();
        TextView itemNumber = (TextView)view.findViewById(R.id.drawer_item_number);
        // Example: a count of 3 shows "3"; 0 or a negative count hides the number view entirely.
        if (unread > 0) {
            itemNumber.setVisibility(View.VISIBLE);
            itemNumber.setText("" + unread);
        } else {
            itemNumber.setVisibility(View.GONE);
        }

        // Disable the item if it's current context.
        view.setEnabled(!getActivity().getClass().equals(item.getActivityClass()));
    }

    /**
     * One drawer entry: its icon, title, unread count and the screen it opens. The fragment
     * argument is the drawer that shows it.
     */
    static class DrawerItem {
        private final int iconResId;
        private final String title;
        /**
         * count is the only mutable field; the others are fixed at construction.
         */
        private int count;
        private final Class<?> activityClass;

        DrawerItem(DrawerFragment drawer, int iconResId, String title, int count, Class<?> activityClass) {
            this.iconResId = iconResId;
            this.title = title;
            this.count = count;
            this.activityClass = activityClass;
        }

        int getIconResId() {
            return iconResId;
        }

        String getTitle() {
            return title;
        }

        int getCount() {
            return count;
        }

        void setCount(int count) {
            this.count = count;
        }

        Class<?> getActivityClass() {
            return activityClass;
        }
    }

    /**
     * Shows the drawer's items, each as a row with the name and number views bindDrawerItem fills.
     */
    static class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {
        private final DrawerFragment drawer;

        DrawerItemAdapter(DrawerFragment drawer, Context context, int resource, List<DrawerItem> items) {
            super(context, resource, items);
            this.drawer = drawer;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one, otherwise builds one; bindDrawerItem
            // overwrites the text, badge and enabled state, so nothing carries over from the row's
            // previous position.
            View row = convertView != null ? convertView : createRow(parent.getContext());
            drawer.bindDrawerItem(row, getItem(position));
            return row;
        }

        /**
         * The name takes the remaining width (width 0, weight 1) and the number sits at its
         * natural size after it, each with the id bindDrawerItem looks for.
         */
        private static View createRow(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(context);
            name.setId(R.id.drawer_item_name);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView number = new TextView(context);
            number.setId(R.id.drawer_item_number);
            row.addView(number, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }

    static class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        private final DrawerFragment drawer;

        DrawerItemClickListener(DrawerFragment drawer) {
            this.drawer = drawer;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes drawerItems directly, which holds because the adapter shows that
            // same list in the same order with no header rows.
            drawer.navigateTo(drawer.drawerItems.get(position).getActivityClass());
        }
    }

    static class DrawerSettingsClickListener implements View.OnClickListener {
        private final DrawerFragment drawer;
        private final DrawerItem item;

        DrawerSettingsClickListener(DrawerFragment drawer, DrawerItem item) {
            this.drawer = drawer;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Goes through the same navigateTo check, so tapping settings on the settings screen
            // does nothing.
            drawer.navigateTo(item.getActivityClass());
        }
    }

    /**
     * Shows a newly chosen or saved profile picture in the drawer header.
     */
    static class DrawerEventSubscriber {
        private final DrawerFragment drawer;

        DrawerEventSubscriber(DrawerFragment drawer) {
            this.drawer = drawer;
        }

        @Subscribe
        public void onProfilePictureUpdated(ProfilePictureEvent event) {
            // uri is checked first, so an event carrying both loads from the uri; with neither set
            // the current picture stays.
            if (event.uri != null) {
                drawer.loadProfilePicFromUri(event.uri);
            } else if (event.url != null) {
                drawer.loadProfilePicFromUrl(event.url);
            }
        }
    }

}
