package com.ua.telrovik.social.activity;

/**
 * What the create-post screen shows: the post being written, or a full preview of its attachment.
 */
enum PostMode {
    WRITE_POST, ATTACHMENT_PREVIEW
}
