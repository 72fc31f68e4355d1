/*
 * Builds the JSON body for creating a user, made of a user block, a profile block and a list of
 * emails. Two public constructors cover a username/password account and a social-network or
 * external-id account. Both first run the private constructor, which fills the profile and a
 * one-entry email list, and then set the user block. The nested User, Profile and Email types are
 * private, so the body can be assembled only through these constructors and is read only by
 * serialization.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.uacf.core.app.UacfSocialNetworkProvider;
import io.uacf.core.app.UacfUserAccountDomain;

import java.util.Arrays;
import java.util.List;

public final class IdmCreateUserRequest
{
    @Expose private User user;
    @Expose private Profile profile;
    @Expose private List<Email> emails;

    /**
     * Shared part of both public constructors; it leaves user null, so each caller must set it
     * right after delegating.
     */
    private IdmCreateUserRequest(final String fullName,
                                 final String displayName,
                                 final String lastName,
                                 final String firstName,
                                 final String email)

    {
        this.profile = new Profile(fullName, displayName, lastName, firstName);
        // The single address is always marked primary, even when it is null; Arrays.asList yields
        // a fixed-size list, so entries cannot be added or removed later.
        this.emails = Arrays.asList(new Email(email, true));
    }

    /**
     * Creates request body for a username/password user.
     */
    public IdmCreateUserRequest(final String username,
                                final String password,
                                final UacfUserAccountDomain domain,
                                final String region,
                                final String fullName,
                                final String displayName,
                                final String lastName,
                                final String firstName,
                                final String email)
    {
        this(fullName, displayName, lastName, firstName, email);
        // Whether the password goes out as password or legacyPassword is decided inside this User
        // constructor from the domain.
        this.user = new User(username, password, domain, region);
    }

    /**
     * Creates request body for user id from social network
     */
    public IdmCreateUserRequest(final UacfSocialNetworkProvider uacfSocialProvider,
                                final String domainUserId,
                                final String uacfSocialAppId,
                                final String uacfSocialOauthToken,
                                final UacfUserAccountDomain domain,
                                final String region,
                                final String fullName,
                                final String displayName,
                                final String lastName,
                                final String firstName,
                                final String email)
    {
        this(fullName, displayName, lastName, firstName, email);
        // Only the social fields, domain and region are filled here; username, password and
        // legacyPassword stay null.
        this.user = new User(uacfSocialProvider, domainUserId, uacfSocialAppId, uacfSocialOauthToken, domain, region);
    }

    /**
     * Holds both credential styles; each public constructor fills one set of fields and leaves the
     * other null, and Gson by default omits the null ones from the JSON.
     */
    private static final class User
    {
        @Expose @SerializedName("uacf_social_provider") private UacfSocialNetworkProvider uacfSocialProvider;
        @Expose @SerializedName("uacf_social_appid") private String uacfSocialAppId;
        @Expose @SerializedName("uacf_social_oauthtoken") private String uacfSocialOauthToken;
        @Expose @SerializedName("domain_user_id") private String domainUserId;

        @Expose private final UacfUserAccountDomain domain;
        @Expose private final String region;
        @Expose private String password;
        @Expose private String legacyPassword;
        @Expose private String username;

        /**
         * Constructor for a username/password user; non-UACF domains send it as legacy password
         */
        User(final String username,
             final String password,
             final UacfUserAccountDomain domain,
             final String region)
        {
            this(domain, region);
            this.username = username;
            // For example, domain UACF with password "x" sends password "x" and no legacyPassword,
            // while any other domain, including null, sends legacyPassword "x" and no password.
            if (domain == UacfUserAccountDomain.UACF) {
                this.password = password;
                this.legacyPassword = null;
            }
            else {
                this.password = null;
                this.legacyPassword = password;
            }
        }

        /**
         * Constructor for social network user or external id
         */
        User(final UacfSocialNetworkProvider uacfSocialProvider,
             final String domainUserId,
             final String uacfSocialAppId,
             final String uacfSocialOauthToken,
             final UacfUserAccountDomain domain,
             final String region)
        {
            this(domain, region);
            this.uacfSocialProvider = uacfSocialProvider;
            this.domainUserId = domainUserId;
            this.uacfSocialAppId = uacfSocialAppId;
            this.uacfSocialOauthToken = uacfSocialOauthToken;
        }

        /**
         * The only place domain and region are assigned; since both fields are final, the other
         * two constructors must call this one first through this(...).
         */
        private User(final UacfUserAccountDomain domain, final String region)
        {
            this.domain = domain;
            this.region = region;
        }
    }

    /**
     * The name fields are sent exactly as given; nothing here derives fullName from firstName and
     * lastName.
     */
    private static final class Profile
    {
        @Expose private String fullName;
        @Expose private String displayName;
        @Expose private String lastName;
        @Expose private String firstName;

        public Profile(final String fullName,
                       final String displayName,
                       final String lastName,
                       final String firstName)
        {
            this.fullName = fullName;
            this.displayName = displayName;
            this.lastName = lastName;
            this.firstName = firstName;
        }
    }

    /**
     * Primary is a primitive, so it is always serialized; its only caller passes true.
     */
    private static final class Email
    {
        @Expose private boolean primary;
        @Expose private String email;

        public Email(final String email, final boolean primary)
        {
            this.primary = primary;
            this.email = email;
        }
    }
}
