package com.ua.telrovik.dashboard.loaders.responses;

import java.net.URL;

/**
 * The counts and the profile photo address from which the feed picks its nag card.
 */
public class NagDataResponse {

    public int followersCount;
    public int suggestedPagesCount;
    public int inProgressGroupsCount;
    public URL profilePhotoUrl;
}
