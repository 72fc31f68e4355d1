package com.ua.zenvenix.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.Precondition;

import java.util.Locale;

/**
 * This class represents a reference to a list of places.
 */
public class PlaceListRef implements EntityListRef<Place> {

    /**
     * This field should be present on every parcelable class.
     */
    public static Parcelable.Creator<PlaceListRef> CREATOR = new Parcelable.Creator<PlaceListRef>() {

        @Override
        public PlaceListRef createFromParcel(Parcel source) {
            return new PlaceListRef(source);
        }

        @Override
        public PlaceListRef[] newArray(int size) {
            return new PlaceListRef[size];
        }
    };

    private final String href;


    /**
     * Creates a place list ref from a builder.
     *
     * @param builder The builder providing the href.
     */
    private PlaceListRef(Builder builder) {
        this.href = builder.getHref();
    }

    /**
     * Creates a place list ref from a parcel.
     *
     * @param in The parcel from which the href is read.
     */
    private PlaceListRef(Parcel in) {
        // Reads the single string written by writeToParcel, so the two must stay in step.
        this.href = in.readString();
    }

    @Override
    public String getId() {
        // A list reference has no id. It is identified only by its href.
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    /**
     * Creates a new PlaceListRef builder that can be used to create a PlaceListRef.
     *
     * @return builder The builder.
     */
    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.href);
    }

    /**
     * This class builds a usable place list reference.
     */
    public static class Builder extends BaseReferenceBuilder {

        private static final String LOCATION_COORDS_KEY = "location_coords";
        private static final String DISTANCE_KEY = "distance";



        /**
         * Creates a new Place List Ref Builder. Prefer
         * {@link PlaceListRef#getBuilder()}
         */
        public Builder() {
            super("/v7.1/place/");
        }


        /**
         * Sets location coordinates
         *
         * @param latitude the latitude
         * @param longitude the longitude
         * @return builder
         */
        public Builder setLocationCoordinates(double latitude, double longitude) {
            // Locale.US keeps the decimal point a period. For example, 40.7 and -74.0 become
            // "40.700000,-74.000000". A comma-decimal locale would clash with the pair separator.
            setParam(LOCATION_COORDS_KEY, String.format(Locale.US, "%f,%f", latitude, longitude));
            return this;
        }

        /**
         * Sets distance parameter
         *
         * @param distance distance in meters, greater than 0 and at most 25000
         * @return builder
         */
        public Builder setDistance(long distance) {
            // The accepted range is 1 through 25000 meters, inclusive.
            if (distance <= 0) {
                throw new IllegalArgumentException("Distance must be greater than 0!");
            }
            if (distance > 25000) {
                throw new IllegalArgumentException("Distance must be less than 25000!");
            }
            setParam(DISTANCE_KEY, String.valueOf(distance));
            return this;
        }

        /**
         * Build a new {@link PlaceListRef} from this builder.
         * Location coordinates must be set.
         *
         * @return placeList ref
         */
        public PlaceListRef build() {
            // Coordinates are required before building. Distance is optional.
            Precondition.isNotNull(getParam(LOCATION_COORDS_KEY));
            return new PlaceListRef(this);
        }
    }
}
