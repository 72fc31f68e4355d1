package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.ImageUrlImpl;

/**
 * A photo attachment.
 */
public class PhotoAttachmentImpl extends AttachmentImpl implements PhotoAttachment {

    public static final Parcelable.Creator<PhotoAttachmentImpl> CREATOR = GsonParcels.creator(PhotoAttachmentImpl.class);

    @SerializedName("image_url")
    ImageUrlImpl imageUrl;

    PhotoAttachmentImpl() {
    }

    public PhotoAttachmentImpl(Type type) {
        super(type);
    }

    /** The JSON's "type" ("photo") picks this class; the enum itself is not read from it. */
    @Override
    public Type getType() {
        return Type.PHOTO;
    }

    @Override
    public ImageUrl getImageUrl() {
        if (imageUrl == null && uri != null) {
            return ImageUrlImpl.getBuilder().setSmall(uri).setMedium(uri).setLarge(uri).build();
        }
        return imageUrl;
    }
}
