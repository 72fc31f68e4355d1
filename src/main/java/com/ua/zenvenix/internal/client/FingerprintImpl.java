/*
 * Carries the data of one client fingerprint: the campaign it belongs to plus OS, browser, user
 * agent, language and screen resolution strings, each bound to a snake_case JSON name through Gson
 * annotations. Link data and the parcelling of the base part come from ApiTransferObject. getRef
 * reads its self link, and writeToParcel and the Parcel constructor call it first. Instances move
 * between Android components as a Parcelable, so the field order of writing and reading must stay
 * identical.
 */
package com.ua.zenvenix.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/** Implementation */
public class FingerprintImpl extends ApiTransferObject implements Fingerprint{

    @SerializedName("campaign_data")
    Campaign            campaign;

    @SerializedName("os")
    String              os;

    @SerializedName("os_version")
    String              osVersion;

    @SerializedName("browser")
    String              browser;

    @SerializedName("browser_version")
    String              browserVersion;

    @SerializedName("user_agent")
    String              userAgent;

    @SerializedName("language")
    String              language;

    @SerializedName("resolution")
    String              resolution;

    /**
     * Transient
     */
    transient EntityRef<Fingerprint> selfRef;

    public FingerprintImpl() {}

    @Override
    public Campaign getCampaign() {
        return campaign;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    @Override
    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    @Override
    public String getBrowserVersion() {
        return browserVersion;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public EntityRef<Fingerprint> getRef() {
        // The ref is built lazily from the self link and cached in the transient selfRef. Gson
        // skips that field by default and writeToParcel never writes it, so a copy rebuilds it on
        // its first call. With no self link the method returns null and tries again on the next
        // call.
        if (selfRef == null) {
            Link link = this.getLink("self");
            if (link != null) {
                selfRef = new LinkEntityRef<Fingerprint>(link.getId(), link.getHref());
            }
        }
        return selfRef;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue records the campaign's class along with it, so the reading side can restore a
        // CampaignImpl, or null if no campaign was set.
        dest.writeValue(campaign);
        dest.writeString(os);
        dest.writeString(osVersion);
        dest.writeString(browser);
        dest.writeString(browserVersion);
        dest.writeString(userAgent);
        dest.writeString(language);
        dest.writeString(resolution);
    }

    FingerprintImpl(Parcel in) {
        // The base class reads its part first because writeToParcel writes it first; every field
        // after it must follow the exact write order.
        super(in);
        campaign = (Campaign)in.readValue(Campaign.class.getClassLoader());
        os = in.readString();
        osVersion = in.readString();
        browser = in.readString();
        browserVersion = in.readString();
        userAgent = in.readString();
        language = in.readString();
        resolution = in.readString();
    }

    public static final Parcelable.Creator<FingerprintImpl> CREATOR = new Parcelable.Creator<FingerprintImpl>() {
        @Override
        public FingerprintImpl createFromParcel(Parcel in) {
            return new FingerprintImpl(in);
        }

        @Override
        public FingerprintImpl[] newArray(int size) {
            return new FingerprintImpl[size];
        }
    };
}
