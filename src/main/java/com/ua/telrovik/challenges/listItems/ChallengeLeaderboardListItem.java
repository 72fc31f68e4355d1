/*
 * Renders one leaderboard row: rank number, name, location, formatted steps, round profile photo
 * and a two-part bar split by the entry's steps against maxSteps. createView inflates the layout
 * and tags it with a holder of its subviews; bindView reads that holder back and fills it.
 * setMaxSteps and setListNumber must be called before bindView, since both are read there.
 */
package com.ua.telrovik.challenges.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.items.LeaderboardEntry;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;

/**
 * List item for the leaderboard list.
 */
public class ChallengeLeaderboardListItem extends ListItem {

    protected LeaderboardEntry entry;
    private int maxSteps;
    /**
     * The rank shown in the row; it stays 0 until setListNumber is called.
     */
    private int listNumber = 0;

    public ChallengeLeaderboardListItem(LeaderboardEntry entry){
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.entry = entry;
    }

    public LeaderboardEntry getEntry(){
        return entry;
    }

    public void setMaxSteps(int steps){
        this.maxSteps = steps;
    }

    public void setListNumber(int num){
        this.listNumber = num;
    }

    @Override
    public int getViewType() {
        // A single view type means every recycled view carries a LeaderboardHolder tag.
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_challenges_leaderboard_item, container, false);
        initHolder(view);
        return view;
    }

    private void initHolder(View view){
        LeaderboardHolder holder = new LeaderboardHolder(this);
        holder.userName = (TextView) view.findViewById(R.id.challenge_leaderboard_user_name);
        holder.location = (TextView) view.findViewById(R.id.challenge_leaderboard_user_location);
        holder.profilePhoto = (ImageView) view.findViewById(R.id.challenge_leaderboard_profile_photo);
        holder.steps = (TextView) view.findViewById(R.id.num_steps);
        holder.listNumber = (TextView) view.findViewById(R.id.challenge_leaderboard_list_num);
        holder.progressBar = view.findViewById(R.id.challenge_leaderboard_progress_bar);
        holder.remainingBar = view.findViewById(R.id.challenge_leaderboard_remaining_bar);

        // Storing the holder as the tag lets bindView reuse a recycled view without repeated
        // findViewById calls.
        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        LeaderboardHolder holder = (LeaderboardHolder) view.getTag();

        holder.userName.setText(this.entry.getUserName());
        holder.location.setText(this.entry.getLocation());
        holder.steps.setText(this.entry.getFormattedSteps());
        // The number is turned into a String first, because setText with an int would treat it as
        // a resource id.
        holder.listNumber.setText(""+listNumber);

        // load profile photo
        Picasso.with(context)
                .load(entry.getProfilePhotoUrl())
                .transform(new CircleTransform())
                .into(holder.profilePhoto);

        // set the progress bars widths
        float proportion = (float)this.entry.getSteps() / (float)this.maxSteps;
        // Width 0 with a weight lets the LinearLayout share space by weight; e.g. 3000 steps
        // against maxSteps 12000 gives 0.25, so the progress bar takes a quarter and the remaining
        // bar takes 0.75.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
            0 /* width */,
            LinearLayout.LayoutParams.MATCH_PARENT,
            proportion
        );
        holder.progressBar.setLayoutParams(progressParams);

        LinearLayout.LayoutParams remainingParams = new LinearLayout.LayoutParams(
            0 /* width */,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f - proportion
        );
        holder.remainingBar.setLayoutParams(remainingParams);

        // highlighted entries get a gray background
        if (entry.isHighlighted()){
            view.setBackgroundResource(R.color.super_light_gray);
        } else{
            view.setBackgroundResource(R.color.white);
        }
    }
}
