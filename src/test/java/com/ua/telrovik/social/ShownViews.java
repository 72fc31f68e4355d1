package com.ua.telrovik.social;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

/** What a user sees of a laid-out screen: a view that shows, with room, inside its window. */
public final class ShownViews {
    private ShownViews() {
    }

    /** Fails unless the view shows with width and height, whole inside its window and below {@code above} (a bar over it, or null). */
    public static void assertShown(String what, View view, View above) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int top = 0;
        if (above != null) {
            int[] bar = new int[2];
            above.getLocationInWindow(bar);
            top = bar[1] + above.getHeight();
        }
        assertRoom(what, view);
        assertTrue(what + " lies inside the window", at[1] >= top && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    /** Fails unless the view shows, with room (maybe further down a scrolling screen), and a text. */
    public static void assertLabelled(String what, View view) {
        assertRoom(what, view);
        assertTrue(what + " has a label", view instanceof TextView && ((TextView) view).getText().length() > 0);
    }

    private static void assertRoom(String what, View view) {
        assertTrue(what + " shows", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }
}
