package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.ImageUrlImpl;

/**
 * A video attachment.
 */
public class VideoAttachmentImpl extends AttachmentImpl implements VideoAttachment {

    public static final Parcelable.Creator<VideoAttachmentImpl> CREATOR = GsonParcels.creator(VideoAttachmentImpl.class);

    @SerializedName("provider_id")
    String providerId;
    @SerializedName("thumbnail_url")
    ImageUrlImpl thumbnailUrl;

    VideoAttachmentImpl() {
    }

    public VideoAttachmentImpl(Type type) {
        super(type);
    }

    /** The JSON's "type" ("video") picks this class; the enum itself is not read from it. */
    @Override
    public Type getType() {
        return Type.VIDEO;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public ImageUrl getThumbnailUrl() {
        return thumbnailUrl;
    }
}
