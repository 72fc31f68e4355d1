/*
 * Inflates a notification's content RemoteViews into a throwaway FrameLayout and walks the view
 * tree depth first, splitting visible text into a short title and a body. extractViewText and
 * extractViewGroupText call each other and fill one shared MutableStringPair, which toPair trims
 * at the end.
 */
package com.htc.watch.appmessages.notifications;

import android.app.Notification;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.htc.logging.Logger;

public final class RemoteViewExtractor {

    public static Pair<CharSequence,CharSequence> extractRemoteViewText(Context context, Notification notification) {

        MutableStringPair textPair = new MutableStringPair();

        FrameLayout local = new FrameLayout(context);
        try {
            // A null content view or a failed inflation throws a RuntimeException, which is caught
            // below so the caller gets empty strings.
            View localView = notification.contentView.apply(context, local);
            extractViewText(localView, textPair);
        }
        catch (RuntimeException e) {
            Logger.error("RemoteViewExtractor", "Could not inflate the view for notification " + notification, e);
        }

        return textPair.toPair();
    }

    private static void extractViewGroupText(ViewGroup vg, MutableStringPair textPair) {
        int N = vg.getChildCount();

        for (int i = 0 ; i < N ; i++) {
            View localView = vg.getChildAt(i);
            extractViewText(localView, textPair);
        }
    }

    private static void extractViewText(View view, MutableStringPair textPair) {

        if (view instanceof ViewGroup) {
            extractViewGroupText((ViewGroup) view, textPair);
        }

        if (isTextView(view)) {
            String str = ((TextView) view).getText().toString();
            // The first text under 20 characters becomes the title while the title is still empty.
            // Later texts, or a first text of 20 or more characters, go to the body on separate
            // lines. The space appended to the title makes it non-empty, so no text after a body
            // line can become the title.
            if (TextUtils.isEmpty(textPair.title) && str.length() < 20) {
                textPair.title.append(str);
            }
            else {
                textPair.title.append(" ");
                if (textPair.text.length() != 0) {
                    textPair.text.append("\n");
                }
                textPair.text.append(str);
            }
        }
    }

    private static boolean isTextView(View view) {
        // Buttons and the platform DateTimeView are TextView subclasses but are skipped;
        // DateTimeView is matched by class name.
        return (view instanceof TextView) && !(view instanceof Button) && !view.getClass().getName().equals("android.widget.DateTimeView");
    }

    public static boolean isTitleAppropriateLength(CharSequence title) {
        return (title.length() < 20);
    }

    static class MutableStringPair {
        StringBuilder text;
        StringBuilder title;

        MutableStringPair() {
            text = new StringBuilder();
            title = new StringBuilder();
        }

        public Pair<CharSequence,CharSequence> toPair() {
            // Trimming removes the trailing spaces added to the title and any surrounding
            // whitespace in the body.
            return new Pair<CharSequence,CharSequence>(title.toString().trim(), new SpannableString(text.toString().trim()));
        }
    }

}
