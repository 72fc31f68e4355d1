package com.ua.telrovik.challenges.items;

import android.content.Context;

import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.GroupUtil;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboard;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * This object is to be used as a simple wrapper class for an
 * row that lies within the leaderboard.
 *
 */
public class ChallengeLeaderboardItem {
    
    private String userName;
    private String location;
    private Double score;
    private String pictureUrl;
    private String scoreText;
    private boolean highlighted;
    private EntityRef<User> userRef;
    @Inject
    UserManager mUserManager;

    /**
     * Constructs an item given a leaderboard entry.
     * @param context
     * @param group
     * @param entry
     * @param user
     * @param system
     * @param isHighlighted
     */
    public ChallengeLeaderboardItem(Context context, RecordGroup group, GroupLeaderboard entry,
                User user, MeasurementSystem system, boolean isHighlighted) {

        // Injection has to run before mUserManager is read on the next statement. Otherwise the
        // field is still null and the constructor throws.
        BaseApplication.getInstance().getObjectGraph().inject(this);

        //pull the important values out of the challenge, so we don't have to hold onto the leaderboard entry
        this.userName = user.getDisplayName();
        this.location = ProfileUtils.getLocation(mUserManager.getCurrentUser(),
                user.getLocation());
        this.highlighted = isHighlighted;
        this.userRef = user.getRef();
        //the group tells which data field of the leaderboard summary is scored
        DataField mainDp = group.getDataField();

        // If the summary is missing, or it has no value for the scored field, the score defaults
        // to 0.0. This keeps score non-null, so getScore can unbox it without failing.
        score = (entry.getSummary() != null && entry.getSummary().getValueDouble(mainDp) != null) ? entry.getSummary().getValueDouble(mainDp) : 0.0;

        this.pictureUrl = ProfileUtils.getPictureUrl(context, user.getUserProfilePhoto());
        // The text is formatted from the same defaulted score, so the shown text and getScore
        // always agree.
        this.scoreText = GroupUtil.getLeaderboardConvertedString(mainDp, score, system);

    }

    public String getUserName() {
        return userName;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Unboxing cannot fail here, because the constructor never leaves score null.
     */
    public double getScore() {
        return score;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getScoreText() {
        return scoreText;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public EntityRef<User> getUserRef() {
        return userRef;
    }

}
