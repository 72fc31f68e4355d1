/*
 * Adds a small in/out animation state machine to a dashboard header section. mAnimateState holds
 * the current state, mGoToAnimateState holds a requested one, and animateListItem acts only on
 * four state pairs. Each accepted transition records the new state, clears the request and posts
 * the matching runnable to the root view, so the animation runs later from the view's message
 * queue.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.View;

public abstract class BaseAnimationSection<VIEW_HOLDER> extends DashboardHeaderSection<VIEW_HOLDER> {

    protected AnimateState mAnimateState = AnimateState.IDLE_IN;
    protected AnimateState mGoToAnimateState;

    public BaseAnimationSection(Context context) {
        super(context);
    }

    public void setGoToAnimateState(AnimateState animateState) {
        mGoToAnimateState = animateState;
    }

    protected void goToState(AnimateState state) {
        mAnimateState = state;
        mGoToAnimateState = null;
    }

    /**
     * For example, IDLE_IN with a request for ANIMATING_OUT moves to ANIMATING_OUT and posts the
     * out runnable. A repeat call does nothing because the request was cleared, while an unmatched
     * request, such as ANIMATING_OUT from IDLE_OUT, stays pending.
     */
    protected void animateListItem(final View rootView, final View view) {
        if(mAnimateState == AnimateState.IDLE_IN && mGoToAnimateState == AnimateState.ANIMATING_OUT) {
            goToState(AnimateState.ANIMATING_OUT);
            animateListItemOut(rootView, view);
        } else if(mAnimateState == AnimateState.IDLE_OUT && mGoToAnimateState == AnimateState.ANIMATING_IN) {
            goToState(AnimateState.ANIMATING_IN);
            animateListItemIn(rootView, view);
        } else if(mAnimateState == AnimateState.ANIMATING_OUT && mGoToAnimateState == AnimateState.ANIMATING_IN) {
            goToState(AnimateState.ANIMATING_IN);
            animateListItemIn(rootView, view);
        } else if(mAnimateState == AnimateState.ANIMATING_IN && mGoToAnimateState == AnimateState.ANIMATING_OUT) {
            goToState(AnimateState.ANIMATING_OUT);
            animateListItemOut(rootView, view);
        }  // else, we can't transition or we're just requesting the current state.
    }

    protected void animateListItemIn(final View rootView, final View view) {
        rootView.post(new AnimateListItemInRunnable(this, view));
    }

    protected void animateListItemOut(final View rootView, final View view) {
        rootView.post(new AnimateListItemOutRunnable(this, view));
    }
}
