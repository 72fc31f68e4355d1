package com.ua.zenvenix.group;

/**
 * Which of a user's groups a list holds.
 */
public enum GroupViewType {
    IN_PROGRESS, INVITED, COMPLETED, UPCOMING
}
