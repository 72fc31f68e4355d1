package com.ua.zenvenix.moderation;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;

/**
 * Reports content (a story, a comment) to the service's moderators.
 */
public interface ModerationManager {

    Request flagEntity(Reference ref, CreateCallback<ModerationAction> callback);
}
