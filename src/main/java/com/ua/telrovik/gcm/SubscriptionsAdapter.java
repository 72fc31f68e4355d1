/*
 * Backs a two-section list of notification subscriptions, with mobile subscriptions in section 0
 * and email subscriptions in section 1. loadSubscriptions swaps in both lists from a loader result
 * and calls notifyDataSetChanged, and the row, header and count methods then read those lists by
 * section index. A section with no rows reports no header. Row views are recycled through a view
 * holder kept in the view's tag, and each bind gives the checkbox a fresh
 * SubscriptionCheckedChangeListener tied to that row's subscription.
 */
package com.ua.telrovik.gcm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderResult;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.stickyheaderlistview.SectionAdapter;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubscriptionsAdapter extends SectionAdapter {

    /**
     * Both lists start empty, so before loadSubscriptions runs every section reports 0 rows and no
     * header.
     */
    private List<NotificationSubscription> mobileSubscriptions = new ArrayList<>();
    private List<NotificationSubscription> emailSubscriptions = new ArrayList<>();

    private LayoutInflater mInflater;
    private Context mContext;

    @Inject EventBus mEventBus;

    public SubscriptionsAdapter(Context context) {
        // Requests injection before anything else, which fills the @Inject field mEventBus.
        BaseApplication.inject(this);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Returns the same object as getSubscription, which is null for any section other than 0 or 1.
     */
    public Object getRowItem(int section, int row) {
        return getSubscription(section, row);
    }

    /**
     * Takes the list references the loader result returns instead of copying them, then notifies
     * so the list re-queries counts and views.
     */
    public void loadSubscriptions(SubscriptionsLoaderResult subscriptionsLoaderResult) {
        mobileSubscriptions = subscriptionsLoaderResult.getMobileSubscriptions().getAll();
        emailSubscriptions = subscriptionsLoaderResult.getEmailSubscriptions().getAll();
        notifyDataSetChanged();
    }

    public int numberOfSections() {
        // Fixed at two even when a section is empty. That section then reports 0 rows and hides
        // its header.
        return 2;
    }

    /**
     * For example, with 3 mobile and 0 email subscriptions, section 0 gives 3, section 1 gives 0,
     * and any other index gives 0.
     */
    public int numberOfRows(int section) {
        int rows = 0;
        switch (section) {
            case 0:
                rows = mobileSubscriptions.size();
                break;
            case 1:
                rows = emailSubscriptions.size();
                break;
            default:
                break;
        }
        return rows;
    }

    /**
     * The row goes straight to List.get, so it must be below numberOfRows(section). Otherwise
     * List.get throws IndexOutOfBoundsException.
     */
    public NotificationSubscription getSubscription(int section, int row) {
        NotificationSubscription subscription = null;
        switch (section) {
            case 0:
                subscription = mobileSubscriptions.get(row);
                break;
            case 1:
                subscription = emailSubscriptions.get(row);
                break;
            default:
                break;
        }
        return subscription;
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw position, so an item's id follows its place in the list rather than
        // the subscription itself.
        return position;
    }

    public int getRowViewTypeCount() {
        // With one row type and one header type, any recycled view of the same kind can be
        // rebound.
        return 1;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    /**
     * With zero email subscriptions, section 1 returns false and the email header is not shown.
     */
    public boolean hasSectionHeaderView(int section) {
        boolean retVal = false;
        switch (section) {
            case 0:
                retVal = mobileSubscriptions.size() > 0;
                break;
            case 1:
                retVal = emailSubscriptions.size() > 0;
                break;
            default:
                break;
        }

        return retVal;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root is later cast to TextView, so view_subscriptions_header must have
            // that TextView as its root.
            convertView = mInflater.inflate(R.layout.view_subscriptions_header, parent, false);
        }
        switch (section) {
            case 0:
                ((TextView) convertView).setText(R.string.notifications_mobile);
                break;
            case 1:
                ((TextView) convertView).setText(R.string.notifications_email);
                break;
            default:
                break;
        }

        return convertView;
    }

    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        NotificationSubscription subscription = getSubscription(section, row);

        SubscriptionViewHolder holder;
        // The two child views are looked up only once, when a row is inflated. Recycled rows reuse
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_subscriptions_cell, parent, false);
            holder = new SubscriptionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.subscription_title);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.subscription_checkbox);
            convertView.setTag(holder);
        }
        else {
            holder = (SubscriptionViewHolder)convertView.getTag();
        }

        holder.titleView.setText(subscription.getName());
        // The old listener is detached before setChecked. A recycled checkbox still holds a
        // listener bound to a different subscription, which would otherwise fire when the state is
        // set from data.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(subscription.getSubscribed());
        holder.checkBox.setOnCheckedChangeListener(new SubscriptionCheckedChangeListener(this, subscription));

        return convertView;
    }
}
