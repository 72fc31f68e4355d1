package com.ua.telrovik.ui.widget;

import android.graphics.Point;

/**
 * Told when the user starts and stops typing a mention, and what has been typed of the name.
 */
public interface MentionModeListener {

    void didEnterMentionMode(Point listPosition);

    void didExitMentionMode();

    void updateMentions(String name);
}
