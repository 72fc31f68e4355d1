package com.ua.telrovik.challenges.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.challenges.models.TalkbackMessageEvent;

/**
 * A message of the challenge's chat: it is added at the bottom of the chat.
 */
class TalkbackEventSubscriber {

    private final ChallengesTalkbackFragment fragment;

    TalkbackEventSubscriber(ChallengesTalkbackFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onTalkbackMessage(TalkbackMessageEvent event) {
        fragment.handleTalkbackEvent(event);
        fragment.messageAdapter.notifyDataSetChanged();
        fragment.mMessageText.post(new ScrollToBottomRunnable(fragment));
    }
}
