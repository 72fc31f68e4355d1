package com.ua.dalnelia.ui.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a settings list. Types: 0 status, 1 item (a switch when shown), 2 category title,
 * 3 item with a subtitle.
 */
public class SettingsListItem implements Parcelable {

    private final String identifier;
    private final int type;
    private final int titleId;
    private final int subtitleId;
    private boolean connected;
    private final boolean switchEnabled;
    private boolean switchState;
    private String message;
    private int messageColor;

    protected SettingsListItem(Builder<?> builder) {
        identifier = builder.identifier;
        type = builder.type;
        titleId = builder.titleId;
        subtitleId = builder.subtitleId;
        connected = builder.connected;
        switchEnabled = builder.switchEnabled;
        switchState = builder.switchState;
        message = builder.message;
        messageColor = builder.messageColor;
    }

    protected SettingsListItem(Parcel in) {
        identifier = in.readString();
        type = in.readInt();
        titleId = in.readInt();
        subtitleId = in.readInt();
        connected = in.readByte() != 0;
        switchEnabled = in.readByte() != 0;
        switchState = in.readByte() != 0;
        message = in.readString();
        messageColor = in.readInt();
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getType() {
        return type;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getSubtitleId() {
        return subtitleId;
    }

    public boolean getConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isSwitchEnabled() {
        return switchEnabled;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeInt(type);
        dest.writeInt(titleId);
        dest.writeInt(subtitleId);
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeByte((byte) (switchEnabled ? 1 : 0));
        dest.writeByte((byte) (switchState ? 1 : 0));
        dest.writeString(message);
        dest.writeInt(messageColor);
    }

    public static final Parcelable.Creator<SettingsListItem> CREATOR = new Parcelable.Creator<SettingsListItem>() {
        @Override
        public SettingsListItem createFromParcel(Parcel source) {
            return new SettingsListItem(source);
        }

        @Override
        public SettingsListItem[] newArray(int size) {
            return new SettingsListItem[size];
        }
    };

    /** Builds an item; B is the concrete builder, so that its own setters chain too. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        String identifier;
        int type = 1;
        int titleId;
        int subtitleId;
        boolean connected = true;
        boolean switchEnabled;
        boolean switchState;
        String message;
        int messageColor;

        public B setIdentifier(String identifier) {
            this.identifier = identifier;
            return (B) this;
        }

        public B setType(int type) {
            this.type = type;
            return (B) this;
        }

        public B setTitleStringId(int titleId) {
            this.titleId = titleId;
            return (B) this;
        }

        public B setSubtitleStringId(int subtitleId) {
            this.subtitleId = subtitleId;
            return (B) this;
        }

        public B setConnected(boolean connected) {
            this.connected = connected;
            return (B) this;
        }

        public B showSwitch() {
            this.switchEnabled = true;
            return (B) this;
        }

        public B setMessage(String message) {
            this.message = message;
            return (B) this;
        }

        public B setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return (B) this;
        }

        protected String getIdentifier() {
            return identifier;
        }

        public SettingsListItem build() {
            return new SettingsListItem(this);
        }
    }
}
