package com.ua.zenvenix.activitystory;

import android.net.Uri;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.GsonParcels;

import java.util.Date;

/**
 * The transfer object of an attachment; the photo and video kinds add their getters. A new
 * attachment holds the local file that is still to be uploaded.
 */
public class AttachmentImpl implements Attachment {

    @SerializedName("type")
    Type type;
    @SerializedName("uri")
    String uri;
    @SerializedName("status")
    Status status;
    @SerializedName("published")
    Date published;
    @SerializedName("local_uri")
    String localUri;

    AttachmentImpl() {
    }

    AttachmentImpl(Type type) {
        this.type = type;
        this.status = Status.PENDING;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri == null ? null : localUri.toString();
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Date getPublished() {
        return published;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
