package com.ua.telrovik.ui.widget;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.autocomplete.Mention;

/**
 * What a tap on a mention in a MentionTextView does: opens the mentioned user's profile.
 */
class MentionClickableSpan {

    private final MentionTextView textView;

    MentionClickableSpan(MentionTextView textView) {
        this.textView = textView;
    }

    void onMentionClicked(Mention mention) {
        if (mention.getUserId() != null) {
            UserDashboardModalActivity.start(textView.getContext(), EntityRefUtils.createUserRef(mention.getUserId()));
        }
    }
}
