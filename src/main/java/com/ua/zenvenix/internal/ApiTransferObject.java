package com.ua.zenvenix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of every object that the web service sends: its "_links" (relation name to links) and
 * the row id that a local cache gave it.
 */
public class ApiTransferObject implements Parcelable {

    @SerializedName("_links")
    Map<String, ArrayList<Link>> links;

    /**
     * The local database row; never sent.
     */
    transient Long localId;

    public ApiTransferObject() {
    }

    protected ApiTransferObject(Parcel in) {
        int count = in.readInt();
        if (count >= 0) {
            links = new LinkedHashMap<String, ArrayList<Link>>();
            for (int i = 0; i < count; i++) {
                String key = in.readString();
                links.put(key, in.createTypedArrayList(Link.CREATOR));
            }
        }
        localId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * The first link of a relation, or null.
     */
    public Link getLink(String key) {
        List<Link> list = getLinks(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<Link> getLinks(String key) {
        return links == null ? null : links.get(key);
    }

    /**
     * Replaces the relation's links with this one.
     */
    public void setLink(String key, Link link) {
        ArrayList<Link> list = new ArrayList<Link>();
        list.add(link);
        getOrCreateLinks().put(key, list);
    }

    /**
     * Appends a link to the relation.
     */
    public void addLink(String key, Link link) {
        ArrayList<Link> list = getOrCreateLinks().get(key);
        if (list == null) {
            list = new ArrayList<Link>();
            links.put(key, list);
        }
        list.add(link);
    }

    public Map<String, ArrayList<Link>> getLinkMap() {
        return links;
    }

    public void setLinkMap(Map<String, ArrayList<Link>> links) {
        this.links = links;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    private Map<String, ArrayList<Link>> getOrCreateLinks() {
        if (links == null) {
            links = new LinkedHashMap<String, ArrayList<Link>>();
        }
        return links;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (links == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(links.size());
            for (Map.Entry<String, ArrayList<Link>> entry : links.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
        dest.writeValue(localId);
    }
}
