package com.ua.telrovik.social;

/**
 * The SocialNetwork type class, helps identify and represent different types of social networks.
 */
public enum SocialNetwork {

    NONE("None"), FACEBOOK("Facebook"), TWITTER("Twitter"), CONTACTS("Contacts");

    private String name;

    SocialNetwork(String name) {
        this.name = name;
    }

    /**
     * Returns the display label, so "Facebook" prints rather than FACEBOOK.
     */
    @Override
    public String toString() {
        return name;
    }

}
