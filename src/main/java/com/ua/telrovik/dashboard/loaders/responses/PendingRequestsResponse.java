package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * The users whose friend requests wait for the current user's answer, all pages merged.
 */
public class PendingRequestsResponse {

    public final List<User> pendingRequests;

    public PendingRequestsResponse(List<User> pendingRequests) {
        this.pendingRequests = pendingRequests;
    }
}
