package com.ua.telrovik.dashboard.sections;

/**
 * Which of a profile header's three carousels (left, middle, right) is open, and whether it has
 * content to show.
 */
public enum CarouselPosition {
    LEFT, LEFT_NO_CONTENT, MIDDLE, MIDDLE_NO_CONTENT, RIGHT, RIGHT_NO_CONTENT
}
