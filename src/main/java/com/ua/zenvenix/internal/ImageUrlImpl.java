package com.ua.zenvenix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.ImageUrl;

/**
 * An image given as fixed small, medium and large urls and/or a template whose {width} and
 * {height} are filled in for a custom size.
 */
public class ImageUrlImpl implements ImageUrl {

    public static final Parcelable.Creator<ImageUrlImpl> CREATOR = new Parcelable.Creator<ImageUrlImpl>() {
        @Override
        public ImageUrlImpl createFromParcel(Parcel source) {
            ImageUrlImpl image = new ImageUrlImpl();
            image.small = source.readString();
            image.medium = source.readString();
            image.large = source.readString();
            image.template = source.readString();
            return image;
        }

        @Override
        public ImageUrlImpl[] newArray(int size) {
            return new ImageUrlImpl[size];
        }
    };

    private static final int SMALL = 100;
    private static final int MEDIUM = 300;
    private static final int LARGE = 600;

    @SerializedName("small")
    String small;

    @SerializedName("medium")
    String medium;

    @SerializedName("large")
    String large;

    @SerializedName("template")
    String template;

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public String getSmall() {
        return small != null ? small : getCustom(SMALL, SMALL);
    }

    @Override
    public String getMedium() {
        return medium != null ? medium : getCustom(MEDIUM, MEDIUM);
    }

    @Override
    public String getLarge() {
        return large != null ? large : getCustom(LARGE, LARGE);
    }

    /**
     * The template with the size filled in; without a template, the largest fixed url.
     */
    @Override
    public String getCustom(int width, int height) {
        if (template == null) {
            return large != null ? large : (medium != null ? medium : small);
        }
        return template.replace("{width}", String.valueOf(width)).replace("{height}", String.valueOf(height));
    }

    public String getTemplate() {
        return template;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(small);
        dest.writeString(medium);
        dest.writeString(large);
        dest.writeString(template);
    }

    public static class Builder {
        private final ImageUrlImpl image = new ImageUrlImpl();

        public Builder setSmall(String small) {
            image.small = small;
            return this;
        }

        public Builder setMedium(String medium) {
            image.medium = medium;
            return this;
        }

        public Builder setLarge(String large) {
            image.large = large;
            return this;
        }

        public Builder setTemplate(String template) {
            image.template = template;
            return this;
        }

        public ImageUrlImpl build() {
            return image;
        }
    }
}
