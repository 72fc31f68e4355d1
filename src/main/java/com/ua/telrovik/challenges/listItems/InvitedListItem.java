/*
 * Renders a challenge invitation: the invite's group drives the type, title, criteria and start
 * date, and the inviter's user supplies the name and round photo. It shares its layout with
 * CurrentListItem but uses InvitedHolder and the INVITE view type. bindView attaches an
 * InvitedClickListener for this item.
 */
package com.ua.telrovik.challenges.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ChallengeStatus;
import com.ua.telrovik.challenges.models.ChallengeInvite;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DateFormatter;
import com.ua.zenvenix.user.User;

/**
 * List item for a challenge invitation.
 */
public class InvitedListItem extends BaseChallengeListItem {

    /**
     * The user who sent the invite, taken from the ChallengeInvite at construction.
     */
    User user;

    public InvitedListItem(ChallengeInvite invite) {
        // Only the invite's group goes to the base class; the inviter is kept here.
        super(invite.getGroup());
        user = invite.getInviter();
    }

    @Override
    public int getViewType() {
        // A view type separate from current rows keeps the InvitedHolder cast in bindView valid
        // for recycled views.
        return ChallengeStatus.INVITE.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_challenge_invited_current_item, container, false);
        initHolder(view);
        return view;
    }

    @Override
    public void bindView(Context context, View view) {
        InvitedHolder holder = (InvitedHolder) view.getTag();

        // set type, title, description,
        holder.type.setText(ChallengeFormatter.formatType(group.getGroupObjective()));
        holder.title.setText(group.getName());
        holder.description.setText(ChallengeFormatter.formatCriteria(group.getGroupObjective().getCriteria(), mParser));

        // set date text
        holder.date.setText(String.format(BaseApplication.getInstance().getResources().
            getString(R.string.challenge_invited_begin_time),
            new DateFormatter(group.getGroupObjective().getStartDate()).format(BaseApplication.getInstance())));

        // inviter text and image
        holder.opponentText.setText(user.getDisplayName());
        // Requires the inviter and their profile photo to be non-null; the photo is resized to a
        // square of this pixel size.
        int imageSize = BaseApplication.getInstance().getResources().
                getDimensionPixelSize(R.dimen.challenge_invite_item_profile_pic_size);
        Picasso.with(context)
                .load(user.getUserProfilePhoto().getSmall())
                .transform(new CircleTransform())
                .resize(imageSize, imageSize)
                .into(holder.inviterIcon);

        // click listener
        view.setOnClickListener(new InvitedClickListener(this));
    }

    /**
     * Public, unlike the other rows' holder setup, but it is called by createView in the same way
     * and tags the view with the holder.
     */
    public void initHolder(View view) {
        InvitedHolder holder = new InvitedHolder(this);
        holder.type = (TextView)view.findViewById(R.id.challenge_type);
        holder.title = (TextView)view.findViewById(R.id.challenge_title);
        holder.description = (TextView)view.findViewById(R.id.challenge_description);
        holder.opponentText = (TextView)view.findViewById(R.id.opponent_text);
        holder.date = (TextView)view.findViewById(R.id.date);
        holder.inviterIcon = (ImageView) view.findViewById(R.id.inviter_profile_icon);

        view.setTag(holder);
    }

}
