/* Stand-in for the io.uacf consent SDK's UacfConsent (not served): one consent a user can give, parcelable. */
package io.uacf.consentservices.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class UacfConsent implements Parcelable {

    private final String id;
    private final String title;
    private final String contentSummary;
    private final String contentUrl;
    private final boolean accepted;

    public UacfConsent(String id, String title, String contentSummary, String contentUrl, boolean accepted) {
        this.id = id;
        this.title = title;
        this.contentSummary = contentSummary;
        this.contentUrl = contentUrl;
        this.accepted = accepted;
    }

    protected UacfConsent(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readByte() != 0);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentSummary() {
        return contentSummary;
    }

    public java.net.URL getContentUrl() {
        try {
            return contentUrl == null ? null : new java.net.URL(contentUrl);
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(contentSummary);
        dest.writeString(contentUrl);
        dest.writeByte((byte) (accepted ? 1 : 0));
    }

    public static final Creator<UacfConsent> CREATOR = new Creator<UacfConsent>() {
        @Override
        public UacfConsent createFromParcel(Parcel in) {
            return new UacfConsent(in);
        }

        @Override
        public UacfConsent[] newArray(int size) {
            return new UacfConsent[size];
        }
    };
}
