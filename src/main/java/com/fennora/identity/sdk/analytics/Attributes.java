package com.fennora.identity.sdk.analytics;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * Attribute classes for SSO analytics events
 */
public final class Attributes {

    public static final class AccountCreation {
        @a_2
        private final Type creationType;

        public AccountCreation(Type creationType) {
            this.creationType = creationType;
        }

        /**
         * The strings given with each constant, "new" and "existing_ua", differ from the Java
         * names, and renaming a constant leaves its string unchanged.
         */
        public enum Type {
            @c_2(a = "new")
            New,
            @c_2(a = "existing_ua")
            Existing_UA
        }
    }

    public static final class PasswordResetEmailSent {
        @a_2
        private final String campaignId;

        public PasswordResetEmailSent(String campaignId) {
            this.campaignId = campaignId;
        }
    }
}
