package com.ua.zenvenix.internal.challengeparticipant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;

import java.util.HashMap;
import java.util.Map;

/**
 * A participant's standing in a challenge: its achievements by key, as {"achievements": {key:
 * {"award_date"}}}.
 */
@SuppressWarnings("rawtypes")
public class UserStatsImpl implements UserStats {

    public static final Parcelable.Creator<UserStatsImpl> CREATOR = new Parcelable.Creator<UserStatsImpl>() {
        @Override
        public UserStatsImpl createFromParcel(Parcel source) {
            UserStatsImpl stats = new UserStatsImpl();
            int size = source.readInt();
            for (int i = 0; i < size; i++) {
                stats.achievements.put(source.readString(), (AchievementImpl) source.readParcelable(AchievementImpl.class.getClassLoader()));
            }
            return stats;
        }

        @Override
        public UserStatsImpl[] newArray(int size) {
            return new UserStatsImpl[size];
        }
    };

    @SerializedName("achievements")
    Map<String, AchievementImpl> achievements = new HashMap<>();

    @Override
    public Map<String, Achievement> getAchievements() {
        return new HashMap<String, Achievement>(achievements);
    }

    @Override
    public EntityRef getRef() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(achievements.size());
        for (Map.Entry<String, AchievementImpl> achievement : achievements.entrySet()) {
            dest.writeString(achievement.getKey());
            dest.writeParcelable(achievement.getValue(), flags);
        }
    }
}
