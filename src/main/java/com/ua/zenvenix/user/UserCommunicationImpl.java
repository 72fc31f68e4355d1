package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserCommunicationImpl implements UserCommunication {

    public static final Parcelable.Creator<UserCommunicationImpl> CREATOR = new Parcelable.Creator<UserCommunicationImpl>() {
        @Override
        public UserCommunicationImpl createFromParcel(Parcel source) {
            UserCommunicationImpl communication = new UserCommunicationImpl();
            communication.newsletters = (Boolean) source.readValue(Boolean.class.getClassLoader());
            communication.promotions = (Boolean) source.readValue(Boolean.class.getClassLoader());
            communication.systemMessages = (Boolean) source.readValue(Boolean.class.getClassLoader());
            return communication;
        }

        @Override
        public UserCommunicationImpl[] newArray(int size) {
            return new UserCommunicationImpl[size];
        }
    };

    @SerializedName("newsletter")
    Boolean newsletters;

    @SerializedName("promotions")
    Boolean promotions;

    @SerializedName("system_messages")
    Boolean systemMessages;

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public Boolean getNewsletters() {
        return newsletters;
    }

    @Override
    public Boolean getPromotions() {
        return promotions;
    }

    @Override
    public Boolean getSystemMessages() {
        return systemMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(newsletters);
        dest.writeValue(promotions);
        dest.writeValue(systemMessages);
    }

    public static class Builder {
        private final UserCommunicationImpl communication = new UserCommunicationImpl();

        public Builder setNewletters(boolean newsletters) {
            communication.newsletters = newsletters;
            return this;
        }

        public Builder setPromotions(boolean promotions) {
            communication.promotions = promotions;
            return this;
        }

        public Builder setSystemMessages(boolean systemMessages) {
            communication.systemMessages = systemMessages;
            return this;
        }

        public UserCommunicationImpl build() {
            return communication;
        }
    }
}
