/*
 * Holds the social-post text, share URL and email subject, body and HTML that go with a brand
 * challenge. Gson fills the fields through the @SerializedName keys, since there are no setters.
 * It can be passed in a Parcel, and equals and hashCode compare all six strings, treating two
 * nulls as equal.
 */
package com.ua.zenvenix.internal.brandchallenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareContent implements Parcelable {

	/**
	 * Field names differ from the JSON keys, and Gson matches on the annotated value, so a field
	 * can be renamed without affecting parsing while changing the value changes which key is read.
	 */
	@SerializedName(value = "twitter")
    private String twitterText;
    
	@SerializedName(value = "facebook")
    private String facebookText;
    
	@SerializedName(value = "share_url") 
    private String shareUrl;
	
	@SerializedName(value = "email_pref_html")
	private String emailHtmlContent;
	
	@SerializedName(value = "email")
    private String emailBody; 
    
	@SerializedName(value = "subject")
    private String emailSubject; 
	
	/**
	 * @return the emailBody
	 */
	public String getEmailBody() {
		return emailBody;
	}
	
	/**
	 * @return the emailHtmlContent
	 */
	public String getEmailHtmlContent() {
		return emailHtmlContent;
	}

	/**
	 * @return the emailSubject
	 */
	public String getEmailSubject() {
		return emailSubject;
	}

	/**
	 * @return the facebookText
	 */
	public String getFacebookText() {
		return facebookText;
	}

	/**
	 * @return the shareUrl
	 */
	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * @return the twitterText
	 */
	public String getTwitterText() {
		return twitterText;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// This field order is the wire order: the Parcel constructor must read the same six
    	// strings in exactly this sequence, or values land in the wrong fields.
    	dest.writeString(this.emailHtmlContent);
        dest.writeString(this.twitterText);
        dest.writeString(this.shareUrl);
        dest.writeString(this.facebookText);
        dest.writeString(this.emailBody);
        dest.writeString(this.emailSubject);
    }

    /**
     * Leaves every field null; Gson can create the object through this and then set the fields
     * directly.
     */
    public ShareContent() {
    }

    protected ShareContent(Parcel in) {
    	this.emailHtmlContent = in.readString();
        this.twitterText = in.readString();
        this.shareUrl = in.readString();
        this.facebookText = in.readString();
        this.emailBody = in.readString();
        this.emailSubject = in.readString();
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        public ShareContent createFromParcel(Parcel source) {
            return new ShareContent(source);
        }

        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
    
    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ShareContent)) return false;

		ShareContent rhs = (ShareContent)o;
		// Each field is compared null-safely: both null counts as a match, exactly one null does
		// not.
		return (emailHtmlContent != null ? emailHtmlContent.equals(rhs.emailHtmlContent) : rhs.emailHtmlContent == null) &&
				(twitterText != null ? twitterText.equals(rhs.twitterText) : rhs.twitterText == null) &&
				(shareUrl != null ? shareUrl.equals(rhs.shareUrl) : rhs.shareUrl == null) &&
				(facebookText != null ? facebookText.equals(rhs.facebookText) : rhs.facebookText == null) &&
				(emailBody != null ? emailBody.equals(rhs.emailBody) : rhs.emailBody == null) &&
				(emailSubject != null ? emailSubject.equals(rhs.emailSubject) : rhs.emailSubject == null);
	}

	@Override
	public int hashCode() {
		// Folds the six fields as hash = hash * 31 + field hash, with null counting as 0. With
		// only emailSubject set to "a" the result is 97, while "a" in emailHtmlContent alone gives
		// 97 times 31 to the fifth. Objects equal under equals therefore get equal hashes.
		int hash = (emailHtmlContent != null ? emailHtmlContent.hashCode() : 0);
		hash *= 31;
		hash += (twitterText != null ? twitterText.hashCode() : 0);
		hash *= 31;
		hash += (shareUrl != null ? shareUrl.hashCode() : 0);
		hash *= 31;
		hash += (facebookText != null ? facebookText.hashCode() : 0);
		hash *= 31;
		hash += (emailBody != null ? emailBody.hashCode() : 0);
		hash *= 31;
		hash += (emailSubject != null ? emailSubject.hashCode() : 0);
		return hash; 
	}
}
