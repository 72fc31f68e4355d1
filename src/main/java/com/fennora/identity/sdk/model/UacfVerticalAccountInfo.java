package com.fennora.identity.sdk.model;

import java.util.List;

/**
 * The signed-in account of this app: the user's id in the account family, name, email, location
 * and account links.
 */
public class UacfVerticalAccountInfo {
    private final String uacfUserId;
    private final String emailAddress;
    private final String firstName;
    private final String lastName;
    private final UacfLocation location;
    private final List<UacfAccountLink> accountLinks;

    public UacfVerticalAccountInfo(String uacfUserId, String emailAddress, String firstName, String lastName,
                                   UacfLocation location, List<UacfAccountLink> accountLinks) {
        this.uacfUserId = uacfUserId;
        this.emailAddress = emailAddress;
        this.firstName = firstName;
        this.lastName = lastName;
        this.location = location;
        this.accountLinks = accountLinks;
    }

    public String getUacfUserId() {
        return uacfUserId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public UacfLocation getLocation() {
        return location;
    }

    public List<UacfAccountLink> getAccountLinks() {
        return accountLinks;
    }
}
