package com.ua.zenvenix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a resource's "_links": an href, and the id of what it points at when it has one.
 */
public class Link implements Parcelable {

    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            return new Link(source.readString(), source.readString(), source.readString());
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @SerializedName("href")
    String href;

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    public Link() {
    }

    public Link(String href) {
        this(href, null);
    }

    public Link(String href, String id) {
        this(href, id, null);
    }

    public Link(String href, String id, String name) {
        this.href = href;
        this.id = id;
        this.name = name;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
        dest.writeString(id);
        dest.writeString(name);
    }
}
