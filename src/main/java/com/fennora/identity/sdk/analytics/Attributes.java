/*
 * Holds analytics event payloads, each wrapping one final field set in its constructor and marked
 * with @Expose so that Gson includes it when configured to serialize only exposed fields.
 */
package com.fennora.identity.sdk.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Attribute classes for SSO analytics events
 */
public final class Attributes {

    public static final class AccountCreation {
        @Expose
        private final Type creationType;

        public AccountCreation(Type creationType) {
            this.creationType = creationType;
        }

        public enum Type {
            /**
             * Gson writes each constant as its SerializedName value, so New serializes as "new"
             * rather than "New".
             */
            @SerializedName(value = "new")
            New,
            @SerializedName(value = "existing_ua")
            Existing_UA
        }
    }

    public static final class PasswordResetEmailSent {
        @Expose
        private final String campaignId;

        public PasswordResetEmailSent(String campaignId) {
            this.campaignId = campaignId;
        }
    }
}
