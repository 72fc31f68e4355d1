/*
 * Holds one rating campaign's texts, logo, badges and active date window. Package-private setters
 * fill it, either from RatingCampaignDatabase's cursor reader or from a Parcel, and the getters
 * return the stored references directly. writeToParcel and the Parcel constructor must keep the
 * same field order, after the superclass data, because Parcel reads are positional. Inherited
 * links supply the badges href, and the campaign reference is keyed by short name.
 */
package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.internal.ApiTransferObject;

import java.util.Date;
import java.util.List;

public class RatingCampaignImpl extends ApiTransferObject implements RatingCampaign {

    /**
     * The Android Parcelable mechanism finds this through the CREATOR name, and it builds
     * instances with the Parcel constructor below.
     */
    public static Parcelable.Creator<RatingCampaign> CREATOR = new RatingCampaignCreator();

    /**
     * Link key looked up in getBadgesRef.
     */
    private static final String BADGES_KEY = "badges";

    /**
     * Used by the database cursor reader, which creates an empty entity and then fills it through
     * the setters.
     */
    protected RatingCampaignImpl() {}

    private String remoteId;
    private String shortName;
    private String rateTitle;
    private String preLogoText;
    private String noBadgeSelectedText;
    private ImageUrl logoUrl;
    private String noteAutofillText;
    /**
     * Marked transient, so default serialization such as Gson's skips it; writeToParcel still
     * carries the badges explicitly.
     */
    private transient List<RatingBadge> badges;
    private Date startDate;
    private Date endDate;

    @Override
    public String getRemoteId() {
        return remoteId;
    }

    /**
     * Sets the remoteId
     * @param remoteId remote id
     */
    void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    /**
     * Sets the short name
     * @param shortName short name
     */
    void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getRateTitle() {
        return rateTitle;
    }

    /**
     * Sets the rate title
     * @param rateTitle rate title
     */
    void setRateTitle(String rateTitle) {
        this.rateTitle = rateTitle;
    }

    @Override
    public String getPreLogoText() {
        return preLogoText;
    }

    /**
     * Sets the pre-logo text
     * @param preLogoText pre logo text
     */
    void setPreLogoText(String preLogoText) {
        this.preLogoText = preLogoText;
    }

    @Override
    public String getNoBadgeSelectedText() {
        return noBadgeSelectedText;
    }

    /**
     * Sets the noBadgeSelectedText
     * @param noBadgeSelectedText noBadgeSelectedText
     */
    void setNoBadgeSelectedText(String noBadgeSelectedText) {
        this.noBadgeSelectedText = noBadgeSelectedText;
    }

    @Override
    public ImageUrl getLogoUrl() {
        return logoUrl;
    }

    void setLogoUrl(ImageUrl logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String getNoteAutofillText() {
        return noteAutofillText;
    }

    /**
     * Sets the noteAutofillText
     * @param noteAutofillText note autofill text
     */
    void setNoteAutofillText(String noteAutofillText) {
        this.noteAutofillText = noteAutofillText;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Sets the start date
     * @param startDate start date
     */
    void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Sets the end date
     * @param endDate end date
     */
    void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public List<RatingBadge> getBadges() {
        return badges;
    }

    @Override
    public void setBadges(List<RatingBadge> badges) {
        this.badges = badges;
    }

    @Override
    public RatingBadgeListRef getBadgesRef() {
        // Builds the badges list reference from the href of the link stored under the badges key.
        String href = getLink(BADGES_KEY).getHref();
        return new RatingBadgeListRef(href);
    }

    @Override
    public EntityRef getRef() {
        // The reference is built from the short name, not from the remote id.
        return new RatingCampaignRef(shortName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Superclass data goes first, matching super(in) being the first read in the Parcel
        // constructor.
        super.writeToParcel(out, flags);
        out.writeString(remoteId);
        out.writeString(shortName);
        out.writeString(rateTitle);
        out.writeString(preLogoText);
        out.writeString(noBadgeSelectedText);
        // writeParcelable records the object's class along with its data, so readParcelable can
        // recreate the concrete ImageUrl type.
        out.writeParcelable(logoUrl, 0);
        out.writeString(noteAutofillText);
        // writeTypedList writes -1 for a null list, otherwise the size followed by each badge;
        // createTypedArrayList reads the same layout and returns null for -1.
        out.writeTypedList(badges);
        // A null date is encoded as -1. For example, a null startDate is written as -1 and read
        // back as null, so an actual time of -1 ms also comes back as null.
        out.writeLong(startDate != null ? startDate.getTime() : -1);
        out.writeLong(endDate != null ? endDate.getTime() : -1);
    }

    /**
     * Constructor used for {@link #CREATOR}
     * @param in {@link Parcel} to read from
     */
    RatingCampaignImpl(Parcel in) {
        super(in);
        this.remoteId = in.readString();
        this.shortName = in.readString();
        this.rateTitle = in.readString();
        this.preLogoText = in.readString();
        this.noBadgeSelectedText = in.readString();
        // ImageUrl's class loader is used to resolve the concrete class name that writeParcelable
        // stored.
        this.logoUrl = in.readParcelable(ImageUrl.class.getClassLoader());
        this.noteAutofillText = in.readString();

        // Badges are always rebuilt as RatingBadgeImpl instances, whatever RatingBadge type was
        // written.
        this.badges = in.createTypedArrayList(RatingBadgeImpl.CREATOR);

        long startDateTime = in.readLong();
        // -1 is the null marker written by writeToParcel.
        this.startDate = startDateTime == -1 ? null : new Date(startDateTime);

        long endDateTime = in.readLong();
        this.endDate = endDateTime == -1 ? null : new Date(endDateTime);
    }

}
