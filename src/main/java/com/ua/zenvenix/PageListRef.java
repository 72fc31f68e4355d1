/*
 * Builds and carries the href of a page-list query, made from the base path "/v7.1/page/" plus
 * parameters set on a Builder. Builder setters store parameters through BaseReferenceBuilder, and
 * build() adds any collected interests and campaigns before taking the final href. A PageListRef
 * holds only that href string, which is all it writes to and reads from a Parcel.
 */
package com.ua.zenvenix;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageListViewEnum;
import com.ua.zenvenix.page.PageTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class PageListRef implements EntityListRef<Page> {

    /**
     * Rebuilds a ref by reading back the single string written by writeToParcel.
     */
    public static Parcelable.Creator<PageListRef> CREATOR
            = new Parcelable.Creator<PageListRef>() {
        @Override
        public PageListRef createFromParcel(Parcel source) {
            return new PageListRef(source);
        }

        @Override
        public PageListRef[] newArray(int size) {
            return new PageListRef[size];
        }
    };

    private String params = "";

    private PageListRef(Parcel in) {
        this.params = in.readString();
    }

    private PageListRef(Builder init) {
        this.params = init.getHref();
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        // A list reference has no single entity ID, so only the href identifies it.
        return null;
    }

    @Override
    public String getHref() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the href; createFromParcel reads the same single string in the same order.
        dest.writeString(this.params);
    }

    public static final class Builder extends BaseReferenceBuilder {

        List<String> interests;
        List<String> campaigns;

        private Builder() {
            // Every query starts from this base path; the setters below append to it.
            super("/v7.1/page/");
        }

        public Builder addSelf(EntityRef<Page> ref) {
            Precondition.isNotNull(ref, "PageRef");
            addSelfParam(ref.getId());
            return this;
        }

        public Builder setPageType(PageTypeEnum pageType) {
            Precondition.isNotNull(pageType, "PageTypeEnum");
            setParam("page_type_id", pageType.getName());
            return this;
        }

        public Builder setPageListView(PageListViewEnum view) {
            Precondition.isNotNull(view, "PageListViewEnum");
            setParam("view", view.getName());
            return this;
        }

        public Builder addPageInterest(PageInterest interest) {
            if (interests == null) {
                interests = new ArrayList<String>();
            }
            // Values are lowercased and kept in insertion order; build() joins them with commas,
            // so two interests give "a,b".
            interests.add(interest.toString().toLowerCase());
            return this;
        }

        public Builder addPageCampaign(String campaign) {
            if (campaigns == null) {
                campaigns = new ArrayList<String>();
            }
            // A null campaign throws here, because no null check comes before toLowerCase.
            campaigns.add(campaign.toLowerCase());
            return this;
        }

        public PageListRef build() {
            // Locks on the class, so concurrent builds from any builders run one at a time.
            synchronized (PageListRef.class) {
                if (interests != null) {
                    // Any interest or campaign forces the view to the lowercased SUGGESTED name,
                    // replacing a view set earlier with setPageListView.
                    setParam("view", PageListViewEnum.SUGGESTED.toString().toLowerCase());
                    setParam("interests", TextUtils.join(",", interests));
                }
                if (campaigns != null) {
                    setParam("view", PageListViewEnum.SUGGESTED.toString().toLowerCase());
                    setParam("campaigns", TextUtils.join(",", campaigns));
                }
                return new PageListRef(this);
            }
        }
    }
}
