/*
 * Identifies a notification by package name, tag and numeric id, and converts that identity to and
 * from a colon-separated string key and an Android Parcel. For keys made by getKey, fromKey
 * rebuilds the same id, with a null tag written as null_tag. equals, hashCode and compareTo all
 * use the same three fields, so the type can serve as a hash key or a sorted element.
 */
package com.htc.watch.appmessages.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SideChannelItemId implements Parcelable, Comparable<SideChannelItemId> {

    public static final Parcelable.Creator<SideChannelItemId> CREATOR = new Parcelable.Creator<SideChannelItemId>() {

        @Override
        public SideChannelItemId createFromParcel(Parcel in) {
            return new SideChannelItemId(in);
        }

        @Override
        public SideChannelItemId[] newArray(int size) {
            return (new SideChannelItemId[size]);
        }

    };

    public final String packageName;
    public final String tag;
    public final int id;

    /**
     * Reads fields in the order writeToParcel writes them: package name, tag, id; changing one
     * order without the other scrambles the fields.
     */
    private SideChannelItemId(Parcel in) {
        packageName = in.readString();
        tag = in.readString();
        id = in.readInt();
    }

    public SideChannelItemId(String packageName, String tag, int id) {
        this.packageName = packageName;
        this.tag = tag;
        this.id = id;
    }

    public static SideChannelItemId fromKey(String key) {
        // The limit of 3 keeps any colons after the second inside the tag, so "pkg:7:a:b" yields
        // tag "a:b". A key with fewer than three parts returns null, and a non-numeric middle part
        // makes parseInt throw NumberFormatException.
        String[] parts = key.split(":", 3);
        if (parts.length == 3) {
            String packageName = parts[0];
            int id = Integer.parseInt(parts[1]);

            String tag = parts[2];
            if (tag.equals("null_tag")) {
                tag = null;
            }

            return new SideChannelItemId(packageName, tag, id);
        }
        else {
            return null;
        }
    }

    @Override
    public int compareTo(SideChannelItemId another) {
        // Ordering is by package name, then by tag with a null tag before any non-null tag, then
        // by id. For example, (pkg, null, 9) sorts before (pkg, "a", 1).
        int result = this.packageName.compareTo(another.packageName);

        if (result == 0) {
            if (this.tag != null) {
                if (another.tag != null) {
                    result = this.tag.compareTo(another.tag);
                    if (result != 0) {
                        return result;
                    }
                }
                else {
                    return 1;
                }
            }
            else {
                if (another.tag != null) {
                    return -1;
                }
            }

            result = Integer.compare(this.id, another.id);
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SideChannelItemId) {
            SideChannelItemId i = (SideChannelItemId) o;
            return (this.packageName.equals(i.packageName) &&
                    this.id == i.id &&
                    (this.tag == null ? i.tag == null : this.tag.equals(i.tag)));

        }
        else {
            return false;
        }
    }

    public String getKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(packageName).append(':').append(id).append(':');
        if (tag == null) {
            sb.append("null_tag");
        }
        else {
            sb.append(tag);
        }
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares; Arrays.hashCode accepts the null tag.
        return Arrays.hashCode(new Object[] { packageName, id, tag });
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("SideChannelItemId[");
        sb.append(packageName);

        if (tag != null) {
            sb.append(", tag=");
            sb.append(tag);
        }
        // A null tag and a zero id are left out, so (pkg, null, 0) prints as
        // SideChannelItemId[pkg].
        if (id != 0) {
            sb.append(", id=");
            sb.append(id);
        }

        sb.append("]");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(tag);
        out.writeInt(id);
    }
}
