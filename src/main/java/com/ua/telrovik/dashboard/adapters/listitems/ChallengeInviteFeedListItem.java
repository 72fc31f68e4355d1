/*
 * Feed row for a challenge invite. createView inflates the invite layout, prepares its header and
 * footer, and stores the body view in a holder under FEED_BODY_KEY_TAG. bindView wires the invite
 * actions, binds the body and common views, shows a plural invited-member count in the footer, and
 * sets the click listeners. Unlike the other challenge rows, it overrides postItemEvent to post a
 * ChallengeInviteEvent on the injected event bus, which the constructor's injection call sets.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.ChallengeInviteEvent;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.telrovik.dashboard.utils.DashboardViewUtils;
import com.ua.telrovik.dashboard.views.FeedChallengeInviteView;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

public class ChallengeInviteFeedListItem extends BaseFeedListItem<ChallengeInviteFeedItem> {

    @Inject EventBus mEventBus;

    public ChallengeInviteFeedListItem(ChallengeInviteFeedItem item) {
        this.item = item;
        // mEventBus is null until this call returns, and postItemEvent depends on it.
        BaseApplication.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_challenge_invite;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        // This uses the invite-specific header setup rather than the plain challenge header used
        // by the ended and update rows.
        DashboardViewUtils.initChallengeInviteHeader(view);
        bindContentView(view);
        DashboardViewUtils.initFooter(view);
        return view;
    }

    @Override
    protected void bindContentView(View convertView) {
        ChallengeInviteHolder holder = new ChallengeInviteHolder();
        holder.body = (FeedChallengeInviteView) convertView.findViewById(R.id.feed_item_body);
        convertView.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    public void bindView(final Context context, View convertView) {
        // Invite actions replace the like, comment and action listeners that the other challenge
        // rows bind.
        DashboardViewUtils.bindInviteActions(context, convertView, item);
        bindItemView(context, convertView);

        DashboardViewUtils.bindCommonViews(convertView, item);

        // Footer
        View footerView = convertView.findViewById(R.id.feed_item_footer);
        TextView invitedMembersView = (TextView) footerView.findViewById(R.id.feed_item_footer_challenge_invited_count);
        // getQuantityString picks the plural form from the first count and formats the second
        // count into it. For example, 1 member selects the singular form and 3 members select the
        // plural form with 3 filled in.
        invitedMembersView.setText(BaseApplication.getInstance().getResources().getQuantityString(R.plurals.num_group_invites_plurals,
                item.getMemberCount(),
                item.getMemberCount()));
        // The footer gets its own listener holding this row, so a tap on the count is handled
        // separately from the row tap set below.
        footerView.setOnClickListener(new InvitedClickListener(this));
        convertView.setOnClickListener(getContentClickListener());
    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        ChallengeInviteHolder holder = (ChallengeInviteHolder) convertView.getTag(R.id.FEED_BODY_KEY_TAG);
        holder.body.bind(context, item);
    }

    @Override
    public int getViewType() {
        return FeedType.CHALLENGE_INVITE.ordinal();
    }

    @Override
    protected void postItemEvent(BaseFeedItem item, boolean liking) {
        // The item argument must be a ChallengeInviteFeedItem, or the cast throws. The liking flag
        // is not used.
        mEventBus.post(new ChallengeInviteEvent(item.getStory(), (ChallengeInviteFeedItem) item));
    }
}
