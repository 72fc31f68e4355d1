/*
 * Gson-mapped transfer object for a rating campaign, filled from the snake_case JSON keys in its
 * annotations. toImpl copies it into a RatingCampaignImpl: the remote id comes from the "self"
 * link, and the logo URL is wrapped as an image-URL template.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.Link;

import java.util.Date;

class RatingCampaignTransferObject extends ApiTransferObject {
	
	@SerializedName("short_name") String shortName;
	@SerializedName("title") String rateTitle;
	@SerializedName("pre_logo_text") String preLogoText;
	@SerializedName("no_badge_selected_text") String noBadgeSelectedText;
	@SerializedName("note_autofill_text") String noteAutofillText;
	@SerializedName("mobile_sponsor_logo_url") String logoUrl;
	@SerializedName("start_datetime_utc") Date startDate;
	@SerializedName("end_datetime_utc") Date endDate;

	RatingCampaignTransferObject(){
		super();
	}

	public static RatingCampaign toImpl(RatingCampaignTransferObject t){

		
		RatingCampaignImpl impl = null;
		// A null transfer object yields null, not an empty campaign.
		if(t == null){
			return impl;
		}else{
			impl = new RatingCampaignImpl();
		}
		
		// With no self link, the remote id is left unset and the rest is still copied.
		Link self = t.getLink("self");
		if(self != null){
			impl.setRemoteId(self.getId());
		}	
		
		impl.setShortName(t.shortName);
		impl.setRateTitle(t.rateTitle);
		impl.setPreLogoText(t.preLogoText);
		impl.setNoBadgeSelectedText(t.noBadgeSelectedText);
		impl.setNoteAutofillText(t.noteAutofillText);
		impl.setLogoUrl(ImageUrlImpl.getBuilder().setTemplate(t.logoUrl).build());
		impl.setStartDate(t.startDate);
		impl.setEndDate(t.endDate);
		impl.setLinkMap(t.getLinkMap());
		
		return impl;
	}
}
