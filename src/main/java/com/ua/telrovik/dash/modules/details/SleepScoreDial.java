/*
 * Shows a circular sleep score dial. init inflates the layout, looks up the views and leaves the
 * progress ring rotated 270 degrees about its centre. updateDial then switches between two
 * appearances and writes the score both as text and as ring progress.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class SleepScoreDial extends FrameLayout {

    ImageView circleGradient;
    ImageView opaqueLayer;
    TextView scoreText;
    Button seeMyScore;
    ProgressBar dialProgressBar;
    
    public SleepScoreDial(Context context) {
        super(context);
        init();
    }
    
    public SleepScoreDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public SleepScoreDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.module_sleep_score_dial, this, true);
        opaqueLayer = (ImageView) findViewById(R.id.ss_opaque_layer);
        circleGradient = (ImageView) findViewById(R.id.ss_circle_gradient);
        scoreText = (TextView) findViewById(R.id.ss_score_text);
        seeMyScore = (Button) findViewById(R.id.ss_btn_see_my_score);
        dialProgressBar = (ProgressBar) findViewById(R.id.ss_progress_bar);

        // The rotation pivots at half the width and half the height, and setFillAfter keeps the
        // end rotation, so the ring's starting point stays turned by 270 degrees.
        Animation rotateAnimation = new RotateAnimation(0, 270, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        dialProgressBar.startAnimation(rotateAnimation);
    }

    public void updateDial(boolean state, int score) {
        // true clears the background, hides the gradient and the button, and shows the opaque
        // layer. false restores the sleep_score_bg background, the gradient and the see-my-score
        // button. INVISIBLE keeps the gradient's and the layer's layout space in both cases.
        if (state) {
            setBackgroundResource(0);
            seeMyScore.setVisibility(View.GONE);
            circleGradient.setVisibility(View.INVISIBLE);
            opaqueLayer.setVisibility(View.VISIBLE);
        } else {
            setBackgroundResource(R.drawable.sleep_score_bg);
            seeMyScore.setVisibility(View.VISIBLE);
            circleGradient.setVisibility(View.VISIBLE);
            opaqueLayer.setVisibility(View.INVISIBLE);
        }

        // Written in both states, so the text and the ring always show the score just passed in.
        scoreText.setText(String.valueOf(score));
        dialProgressBar.setProgress(score);

    }
}
