/*
 * Shows a two-step overlay tutorial over a transparent window. onCreate inflates the layout, looks
 * up and styles its views once, then shows step one. The Next label switches the same views to
 * step two by flipping their visibilities, and the Skip and Done labels close the activity with
 * finish(). Both steps live in one layout, so moving between them never re-inflates anything.
 * initLayoutItem must run before showTutorialDialog, because showTutorialDialog dereferences the
 * fields that initLayoutItem fills.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.f.AppResources;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

public class TutorialViewActivity extends BaseActivity {

    private static final String TAG = "TutorialViewActivity";

    private Context mContext;
    private ImageView mFirstTutorialView;
    private ImageView mMiddleView;
    private ImageView mSecondTutorialView;
    private RelativeLayout mTopView;
    private RelativeLayout mTutorialGroup1;
    private RelativeLayout mTutorialGroup2;
    private TextView mTutorialNumber1;
    private TextView mTutorialContent1;
    private TextView mTutorialNumber2;
    private TextView mTutorialContent2;
    private TextView mSkipTutorial;
    private TextView mNextTutorial;
    private ImageView mTutorialTriangle1;
    private TextView mDoneTutorial;
    private ImageView mTutorialTriangle2;
    private TextView mHintTextView;

    /**
     * Step ids passed to showTutorialDialog. Any other value falls to the default branch and
     * leaves the current visibilities untouched.
     */
    private static final int SHOW_FIRST_TUTORIAL = 1;
    private static final int SHOW_SECOND_TUTORIAL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this comes ahead
        // of both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setCheckConnectStatus(false);
        Window window = getWindow();
        // getWindow can return null for an activity not attached to a window, so the transparent
        // background is applied only when a window exists. It lets whatever is underneath show
        // around the tutorial views.
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(AppResources.layout.main_cb_turorial_view);
        // Order matters: the views are looked up and styled before showTutorialDialog reads them;
        // otherwise its field accesses would throw NullPointerException.
        initLayoutItem();
        showTutorialDialog(SHOW_FIRST_TUTORIAL);
        // Sets the AppSettings show-adjust-slide value to false each time this activity is
        // created, whichever button later closes it.
        AppSettings.GetInstance().setShowAdjustSlide(false);
    }

    private void initLayoutItem() {
        mTopView = (RelativeLayout)findViewById(AppResources.id.top_view);
        mFirstTutorialView = (ImageView)findViewById(AppResources.id.first_tutorial_view);
        mMiddleView = (ImageView)findViewById(AppResources.id.middle_view);
        mSecondTutorialView = (ImageView)findViewById(AppResources.id.second_tutorial_view);
        mTutorialGroup1 = (RelativeLayout)findViewById(AppResources.id.tutorial_group_1);
        mTutorialNumber1 = (TextView)findViewById(AppResources.id.tutorial_number_1);
        // Number labels and the action labels get the medium typeface and content text gets the
        // regular one; group 2 below repeats the same split.
        mTutorialNumber1.setTypeface(FontProvider.getMediumTypeface(mContext));
        mTutorialContent1 = (TextView)findViewById(AppResources.id.tutorial_content_1);
        mTutorialContent1.setTypeface(FontProvider.getRegularTypeface(mContext));
        mSkipTutorial = (TextView)findViewById(AppResources.id.skip_tutorial);
        mSkipTutorial.setTypeface(FontProvider.getMediumTypeface(mContext));
        mNextTutorial = (TextView)findViewById(AppResources.id.next_tutorial);
        mNextTutorial.setTypeface(FontProvider.getMediumTypeface(mContext));
        mTutorialTriangle1 = (ImageView)findViewById(AppResources.id.group_1_triangle);

        mTutorialGroup2 = (RelativeLayout)findViewById(AppResources.id.tutorial_group_2);
        mTutorialNumber2 = (TextView)findViewById(AppResources.id.tutorial_number_2);
        mTutorialNumber2.setTypeface(FontProvider.getMediumTypeface(mContext));
        mTutorialContent2 = (TextView)findViewById(AppResources.id.tutorial_content_2);
        mTutorialContent2.setTypeface(FontProvider.getRegularTypeface(mContext));
        mDoneTutorial = (TextView)findViewById(AppResources.id.done_tutorial);
        mDoneTutorial.setTypeface(FontProvider.getMediumTypeface(mContext));
        mTutorialTriangle2 = (ImageView)findViewById(AppResources.id.group_2_triangle);
        mHintTextView = (TextView)findViewById(AppResources.id.hint_text);
        TextStyleUtil.applyTextStyle(this, mHintTextView, 1);
        // Skip on step one and Done on step two both just call finish(); no tutorial progress or
        // result is stored by this class.
        mSkipTutorial.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	finish();
            }
        });

        // Next only moves forward; no control in this class returns from step two to step one.
        mNextTutorial.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTutorialDialog(SHOW_SECOND_TUTORIAL);
            }
        });

        mDoneTutorial.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows exactly one step by toggling, as a set, the top/first/middle/second images, the text
     * group and its pointer triangle. INVISIBLE rather than GONE keeps each hidden view's space in
     * the layout, so siblings placed relative to it keep their positions. Example:
     * SHOW_SECOND_TUTORIAL hides mTopView, mFirstTutorialView, group 1 and triangle 1, and shows
     * mMiddleView, mSecondTutorialView, group 2 and triangle 2.
     */
    private void showTutorialDialog(int dialogType) {

        switch (dialogType) {
            case SHOW_FIRST_TUTORIAL:
            mTopView.setVisibility(View.VISIBLE);
            mFirstTutorialView.setVisibility(View.VISIBLE);
            mMiddleView.setVisibility(View.INVISIBLE);
            mSecondTutorialView.setVisibility(View.INVISIBLE);
                mTutorialGroup1.setVisibility(View.VISIBLE);
                mTutorialTriangle1.setVisibility(View.VISIBLE);
                mTutorialGroup2.setVisibility(View.INVISIBLE);
                mTutorialTriangle2.setVisibility(View.INVISIBLE);
                break;

            case SHOW_SECOND_TUTORIAL:
            mTopView.setVisibility(View.INVISIBLE);
            mFirstTutorialView.setVisibility(View.INVISIBLE);
            mMiddleView.setVisibility(View.VISIBLE);
            mSecondTutorialView.setVisibility(View.VISIBLE);
                mTutorialGroup1.setVisibility(View.INVISIBLE);
                mTutorialTriangle1.setVisibility(View.INVISIBLE);
                mTutorialGroup2.setVisibility(View.VISIBLE);
                mTutorialTriangle2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public String getActionBarTitle() {

        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key without calling the superclass, so the superclass back
        // handling is skipped. Within this class only Skip and Done call finish(). Every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
