/*
 * Carries the profile attributes used when merging accounts, either deserialized by Gson through
 * the @Expose fields or assembled in code through the nested Builder. The outer class exposes only
 * getters, so in code the Builder's build method is the one place that sets its fields. The
 * Builder keeps the same values in mutable fields, holding the birthdate as a plain Date, and
 * converts it to SafeDate only when build runs.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;
import com.fennora.a.g.SafeDate;

import io.uacf.core.app.UacfSocialNetworkProvider;

import java.util.Date;

public class IdmAccountMergeProfile
{
    @Expose private String fullName;
    @Expose private String displayName;
    @Expose private String emailAddress;
    @Expose private String gender;
    /**
     * Set by build from the Builder's Date through SafeDate.of, so a profile built without calling
     * withBirthdate hands null to that factory.
     */
    @Expose private SafeDate birthdate;
    @Expose private UacfSocialNetworkProvider socialNetworkProvider;
    @Expose private String profilePictureUri;

    public String getFullName()
    {
        return fullName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getEmailAddress()
    {
        return emailAddress;
    }

    public String getGender()
    {
        return gender;
    }

    public SafeDate getBirthdate()
    {
        return birthdate;
    }

    public UacfSocialNetworkProvider getSocialNetworkProvider()
    {
        return socialNetworkProvider;
    }

    public String getProfilePictureUri()
    {
        return profilePictureUri;
    }

    /**
     * Each with-method stores one value and returns this, so calls chain in any order; any value
     * never set is copied into the profile as null.
     */
    public static class Builder
    {
        private String fullName;
        private String displayName;
        private String emailAddress;
        private String gender;
        private Date birthdate;
        private UacfSocialNetworkProvider socialNetworkProvider;
        private String profilePictureUri;

        public Builder()
        {
        }

        public Builder withFullName(final String fullName)
        {
            this.fullName = fullName;
            return this;
        }

        public Builder withDisplayName(final String displayName)
        {
            this.displayName = displayName;
            return this;
        }

        public Builder withEmailAddress(final String emailAddress)
        {
            this.emailAddress = emailAddress;
            return this;
        }

        public Builder withGender(final String gender)
        {
            this.gender = gender;
            return this;
        }

        public Builder withBirthdate(final Date birthdate)
        {
            this.birthdate = birthdate;
            return this;
        }

        public Builder withSocialNetworkProvider(final UacfSocialNetworkProvider value)
        {
            this.socialNetworkProvider = value;
            return this;
        }

        public Builder withProfilePictureUri(final String profilePictureUri)
        {
            this.profilePictureUri = profilePictureUri;
            return this;
        }

        public IdmAccountMergeProfile build()
        {
            // Each build call creates a new profile, so one Builder can produce several instances,
            // each holding the values current at that call.
            final IdmAccountMergeProfile ret = new IdmAccountMergeProfile();
            ret.fullName = fullName;
            ret.displayName = displayName;
            ret.emailAddress = emailAddress;
            ret.gender = gender;
            // The Date is converted only here and the Builder keeps the raw Date, so calling
            // withBirthdate after build leaves an already built profile unchanged.
            ret.birthdate = SafeDate.of(birthdate);
            ret.socialNetworkProvider = socialNetworkProvider;
            ret.profilePictureUri = profilePictureUri;
            return ret;
        }
    }
}
