package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments object of a story's JSON.
 */
public class Attachments {

    @SerializedName("items")
    List<AttachmentImpl> items = new ArrayList<>();

    public void addAttachment(AttachmentImpl attachment) {
        items.add(attachment);
    }

    public int getCount() {
        return items.size();
    }

    public AttachmentImpl get(int index) {
        return items.get(index);
    }

    public List<AttachmentImpl> getAll() {
        return items;
    }
}
