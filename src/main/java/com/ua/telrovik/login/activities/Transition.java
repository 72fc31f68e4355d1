package com.ua.telrovik.login.activities;

/**
 * How the login tour's flipper animates to a step: PUSH forward, POP back.
 */
enum Transition {
    PUSH(android.R.anim.slide_in_left, android.R.anim.fade_out),
    POP(android.R.anim.fade_in, android.R.anim.slide_out_right);

    private final int inAnimation;
    private final int outAnimation;

    Transition(int inAnimation, int outAnimation) {
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    int getInAnimation() {
        return inAnimation;
    }

    int getOutAnimation() {
        return outAnimation;
    }
}
