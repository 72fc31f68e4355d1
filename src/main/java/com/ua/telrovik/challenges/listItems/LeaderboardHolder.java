package com.ua.telrovik.challenges.listItems;

import android.view.View;
import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

class LeaderboardHolder {

    final ChallengeLeaderboardListItem item;
    TextView userName;
    TextView location;
    ImageView profilePhoto;
    TextView steps;
    TextView listNumber;
    View progressBar;
    View remainingBar;

    LeaderboardHolder(ChallengeLeaderboardListItem item) {
        this.item = item;
    }
}
