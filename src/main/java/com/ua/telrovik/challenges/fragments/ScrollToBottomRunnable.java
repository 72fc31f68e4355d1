package com.ua.telrovik.challenges.fragments;

/**
 * Shows the last message of the chat.
 */
class ScrollToBottomRunnable implements Runnable {

    private final ChallengesTalkbackFragment fragment;

    ScrollToBottomRunnable(ChallengesTalkbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mListView.setSelection(fragment.messageAdapter.getCount() - 1);
    }
}
