/*
 * Renders a running challenge: objective type, name, criteria text built with the injected parser,
 * a date line and the number of opponents. It shares its layout with InvitedListItem but uses its
 * own view type and CurrentHolder. bindView picks the date wording from the objective's iteration
 * end and overall end dates.
 */
package com.ua.telrovik.challenges.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ChallengeStatus;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.telrovik.util.DateFormatter;
import com.ua.zenvenix.group.Group;

/**
 * List item for a challenge that is currently running.
 */
public class CurrentListItem extends BaseChallengeListItem {

    public CurrentListItem(Group g) {
        super(g);
    }

    @Override
    public int getViewType() {
        // A view type separate from invited rows matters because bindView casts the tag to
        // CurrentHolder.
        return ChallengeStatus.CURRENT.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // This layout is also used by InvitedListItem; the distinct view type keeps their holders
        // from being mixed up.
        View view = inflater.inflate(R.layout.view_challenge_invited_current_item, container, false);
        initHolder(view);
        return view;
    }

    private void initHolder(View view){
        CurrentHolder holder = new CurrentHolder(this);
        holder.type = (TextView)view.findViewById(R.id.challenge_type);
        holder.title = (TextView)view.findViewById(R.id.challenge_title);
        holder.description = (TextView)view.findViewById(R.id.challenge_description);
        holder.date = (TextView)view.findViewById(R.id.date);
        holder.opponentText = (TextView)view.findViewById(R.id.opponent_text);
        holder.inviterIcon = (ImageView) view.findViewById(R.id.inviter_profile_icon);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        CurrentHolder holder = (CurrentHolder) view.getTag();

        holder.type.setText(ChallengeFormatter.formatType(group.getGroupObjective()));
        holder.title.setText(group.getName());
        holder.description.setText(ChallengeFormatter.formatCriteria(group.getGroupObjective().getCriteria(), mParser));

        // limit the inviter icon width
        holder.inviterIcon.setMaxWidth(BaseApplication.getInstance().getResources().
            getDimensionPixelSize(R.dimen.challenge_invite_item_profile_pic_size));

        // end time when this iteration is the last one, otherwise the reset time
        if (group.getGroupObjective().getIterationEndDate() != null &&
            group.getGroupObjective().getEndDate() != null &&
            group.getGroupObjective().getIterationEndDate().equals(group.getGroupObjective().getEndDate())) {
            // Both dates present and equal means the current iteration is the last, so the
            // end-time wording is used.
            holder.date.setText(String.format(
                BaseApplication.getInstance().getResources().getString(R.string.challenge_current_end_time),
                new DateFormatter(group.getGroupObjective().getIterationEndDate()).format(BaseApplication.getInstance())));
        } else if (group.getGroupObjective().getIterationEndDate() != null) {
            // An iteration end that differs from the end date, or a missing end date, gives the
            // reset-time wording.
            holder.date.setText(String.format(
                BaseApplication.getInstance().getResources().getString(R.string.challenge_current_reset_time),
                new DateFormatter(group.getGroupObjective().getIterationEndDate()).format(BaseApplication.getInstance())));
        } else {
            // With no iteration end the text is cleared, which also removes text left on a
            // recycled view.
            holder.date.setText("");
        }

        // opponent text
        holder.opponentText.setText(String.format(BaseApplication.getInstance().getResources().getQuantityString(
                R.plurals.challenge_num_opponents, group.getMemberCount() - 1, group.getMemberCount() - 1)));

        // create click listener
        view.setOnClickListener(new CurrentClickListener(this));
    }
}
