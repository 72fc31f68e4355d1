package com.htc.calypso.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The red bubble of the pairing screens, drawn frame by frame as its screen draws it. */
@RunWith(RobolectricTestRunner.class)
public class CircleBubbleAnimationViewTest {

    @Test
    public void aLoopingBubbleDrawsTheFirstFrameOfItsNextRound() throws InterruptedException {
        CircleBubbleAnimationView bubble = new CircleBubbleAnimationView(RuntimeEnvironment.getApplication());
        bubble.setLoop(true);
        bubble.start();
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        bubble.draw(canvas);
        // The view times its rounds by the wall clock: past the 1 s round it snaps to the end and
        // restarts, and the draw after that is the next round's first frame.
        Thread.sleep(1100);
        bubble.draw(canvas);
        bubble.draw(canvas);
    }
}
