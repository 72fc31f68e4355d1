/*
 * Shows one person in a friend-invite list: a name, a subtitle built from the mutual-friend count
 * and location, a round avatar, and an add icon that reflects the invited flag. createView
 * inflates the row and caches its child views in a holder tag, and bindView fills them from the
 * user and the injected user manager. Tapping the icon while not invited posts an add-friend event
 * and records a Facebook or email tracking event. Tapping the row opens that user's dashboard.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ContactsInviteAdapter;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.events.AddFriendClickedEvent;
import com.ua.telrovik.onboarding.adapter.OnboardingListItemTypes;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class FriendInviteListItem extends ListItem {

    private User user;

    /**
     * Shown in the subtitle only when above zero.
     */
    int mutualFriendCount;
    private ContactsInviteAdapter.InviteSource inviteSource;
    /**
     * Starts false and is changed only through setInvited; it picks the add or added icon on each
     * bind, and once it is true, taps on the icon do nothing.
     */
    private boolean invited;

    @Inject
    EventBus mEventBus;

    @Inject
    UserManager    mUserManager;

    public FriendInviteListItem(User user, ContactsInviteAdapter.InviteSource inviteSource, int mutualFriendCount) {
        // Injection runs first, so mEventBus and mUserManager are set before any bind uses them.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.user = user;
        invited = false;
        this.inviteSource = inviteSource;
        this.mutualFriendCount = mutualFriendCount;
    }

    public User getUser() {
        return user;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public boolean isInvited() {
        return invited;
    }

    /**
     * @param inflater    the inflater to use.
     * @param parent The list's view group.
     *
     * @return the Android view.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.view_friends_list_item, parent, false);
        initViews(itemView);
        return itemView;
    }

    /**
     * Stores the holder as the row's tag, which bindView reads back on every bind, including for
     * recycled rows.
     */
    private void initViews(View itemView) {
        InviteViewHolder holder = new InviteViewHolder();
        holder.avatar = (ImageView) itemView.findViewById(R.id.profile_picture);
        holder.name = (TextView) itemView.findViewById(R.id.user_name);
        holder.subtitle = (TextView) itemView.findViewById(R.id.view_suggested_friend_cell_text_bottom);
        holder.container = (RelativeLayout) itemView.findViewById(R.id.friend_list_item_container);
        holder.inviteIcon = (ImageView) itemView.findViewById(R.id.is_invited_icon);
        itemView.setTag(holder);
    }

    @Override
    public void bindView(final Context context, View parent) {
        // A row tagged with a footer holder is skipped; any other tag is cast to the invite
        // holder.
        if (!(parent.getTag() instanceof FriendFooterListItem.FooterViewHolder)) {
            InviteViewHolder holder = (InviteViewHolder) parent.getTag();
            holder.name.setText(user.getDisplayName());

            String location = "";
            if (user.getLocation() != null) {
                // A null user location leaves the string empty; otherwise ProfileUtils formats it
                // relative to the current user.
                location = ProfileUtils.getLocation(mUserManager.getCurrentUser(), user.getLocation());
            }

            StringBuilder detailsBuilder = new StringBuilder();
            if (mutualFriendCount > 0) {
                detailsBuilder.append(BaseApplication.getInstance()
                        .getResources()
                        .getQuantityString(R.plurals.friend_follows_mutual_friends_plurals,
                                mutualFriendCount,
                                mutualFriendCount));
            }

            // The comma joins the two parts only when both exist. Example: a count of 3 with a
            // location gives the plural text, a comma, then the location; a count of 0 with no
            // location leaves the builder empty and hides the subtitle.
            if (detailsBuilder.length() > 0 && !TextUtils.isEmpty(location)) {
                detailsBuilder.append(", ");
            }
            detailsBuilder.append(location);

            if (detailsBuilder.length() > 0) {
                holder.subtitle.setText(detailsBuilder.toString());
                holder.subtitle.setVisibility(View.VISIBLE);
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }

            // The avatar is loaded only when a small photo exists; otherwise any pending load is
            // cancelled and the image view is cleared.
            if (user.getUserProfilePhoto() != null && user.getUserProfilePhoto().getSmall() != null) {
                Picasso.with(context)
                        .load(user.getUserProfilePhoto().getSmall())
                        .transform(new CircleTransform())
                        .into(holder.avatar);
            } else {
                Picasso.with(context).cancelRequest(holder.avatar);
                holder.avatar.setImageDrawable(null);
            }

            Picasso.with(context).load(invited ? R.drawable.ic_friend_added : R.drawable.ic_add_friend)
                    .into(holder.inviteIcon);

            // Kept so the anonymous listener can pass this item, not the listener, into the event.
            final FriendInviteListItem listItem = this;
            // Listeners are set again on each bind, replacing those left by whatever item the
            // recycled row showed before.
            holder.inviteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!invited) {
                        mEventBus.post(new AddFriendClickedEvent(user, true, listItem));

                        // Other invite sources post the event but record no tracking event.
                        if (inviteSource == ContactsInviteAdapter.InviteSource.FACEBOOK) {
                            BaseApplication.getInstance().trackEvent("tap_add_facebook_friend");
                        } else if (inviteSource == ContactsInviteAdapter.InviteSource.EMAIL) {
                            BaseApplication.getInstance().trackEvent("tap_add_contact_friend");
                        }
                    }
                }
            });

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDashboardModalActivity.start(context, user.getRef());
                }
            });
        }
    }

    @Override
    public boolean isSelectable()  {
        return false;
    }

    @Override
    public int getViewType() {
        // Returns the onboarding page kind's ordinal, which the adapter uses to match this item
        // with rows of the same type.
        return OnboardingListItemTypes.OnboardingItemKind.PAGE.ordinal();
    }

    public class InviteViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView subtitle;
        public ImageView inviteIcon;

        RelativeLayout container;
    }
}
