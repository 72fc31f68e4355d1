package com.fennora.identity.sdk.model;

import io.uacf.core.app.UacfUserAccountDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the account family as an email lookup finds it: its id, home domain, account links
 * and social links.
 */
public class UacfUser {
    private String userId;
    private String emailAddress;
    private UacfUserAccountDomain domain;
    private List<UacfAccountLink> accountLinks = new ArrayList<UacfAccountLink>();
    private List<UacfSocialMediaLink> socialMediaLinks = new ArrayList<UacfSocialMediaLink>();

    public UacfUser(String userId, String emailAddress, UacfUserAccountDomain domain) {
        this.userId = userId;
        this.emailAddress = emailAddress;
        this.domain = domain;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public UacfUserAccountDomain getDomain() {
        return domain;
    }

    public List<UacfAccountLink> getAccountLinks() {
        return accountLinks;
    }

    public List<UacfSocialMediaLink> getSocialMediaLinks() {
        return socialMediaLinks;
    }
}
