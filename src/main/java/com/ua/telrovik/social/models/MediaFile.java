package com.ua.telrovik.social.models;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Media asset backed by a file or a Uri, with an optional preview bitmap. It is parcelable so it
 * can be handed between Android components.
 */
public class MediaFile implements Parcelable {

    public enum MediaType { VIDEO, PHOTO, PLUS_BUTTON }

    private File file;
    private Uri uri;
    private Bitmap bitmap;
    private MediaType type;

    public MediaFile(Parcel in){
        // Fields must be read in the order writeToParcel writes them: file, uri, bitmap, then the
        // type ordinal. Changing one side without the other breaks unparcelling.
        this((File)in.readSerializable(),
                (Uri)in.readParcelable(ClassLoader.getSystemClassLoader()),
                (Bitmap)in.readParcelable(ClassLoader.getSystemClassLoader()),
                MediaType.values()[in.readInt()]
        );
    }

    /**
     * Constructor for media backed by a file
     * @param file File mapping to media asset
     * @param bitmap Bitmap of the assets preview
     * @param mediaType MediaType of the asset
     */
    public MediaFile(File file, Bitmap bitmap, MediaType mediaType) {
        this(file, null, bitmap, mediaType);
    }

    /**
     * Constructor for media backed by a Uri
     * @param uri Uri mapping to media asset
     * @param bitmap Bitmap of the assets preview
     * @param mediaType MediaType of the asset
     */
    public MediaFile(Uri uri, Bitmap bitmap, MediaType mediaType) {
        this(null, uri, bitmap, mediaType);
    }

    /**
     * General base constructor
     * @param file File mapping to media asset
     * @param uri Uri mapping to media asset
     * @param bitmap Bitmap of the assets preview
     * @param mediaType MediaType of the asset
     */
    public MediaFile(File file, Uri uri, Bitmap bitmap, MediaType mediaType) {
        this.file = file;
        this.uri = uri;
        this.bitmap = bitmap;
        this.type = mediaType;
    }

    public MediaType getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getFile(){
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null file, uri or bitmap are written as null and come back as null, as for
        // AddMediaFileItem.
        dest.writeSerializable(file);
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(bitmap, flags);
        // The type is stored as its ordinal. Reordering or inserting MediaType constants changes
        // what an existing parcel decodes to.
        dest.writeInt(type.ordinal());
    }

    public static final Parcelable.Creator<MediaFile> CREATOR =
            new Parcelable.Creator<MediaFile>() {
                public MediaFile createFromParcel(Parcel in) {
                    return new MediaFile(in);
                }

                public MediaFile[] newArray(int size) {
                    return new MediaFile[size];
                }
            };
}
