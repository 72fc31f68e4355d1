package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;

/**
 * Where a new story or workout is shared besides the feed.
 */
public class SocialSettings {

    @SerializedName("facebook")
    boolean facebookShare;
    @SerializedName("twitter")
    boolean twitterShare;

    public boolean isFacebookShare() {
        return facebookShare;
    }

    public boolean isTwitterShare() {
        return twitterShare;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SocialSettings settings = new SocialSettings();

        public Builder setFacebookShare(boolean share) {
            settings.facebookShare = share;
            return this;
        }

        public Builder setTwitterShare(boolean share) {
            settings.twitterShare = share;
            return this;
        }

        public SocialSettings build() {
            return settings;
        }
    }
}
