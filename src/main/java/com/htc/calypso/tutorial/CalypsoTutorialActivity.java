/*
 * Shows a swipeable run of tutorial pages chosen by a device-type extra, with one dot per page, a
 * skip button and a done button. onCreate reads the intent, builds four index-aligned lists (page
 * views, animated flags, headline ids, description ids), inflates one screen-wide view per page
 * and starts a background task that decodes every GIF page. Swiping is only wired up once that
 * task finishes. A page change always goes through goToPage, which moves the GIF playback, the dot
 * highlight and the button state together. scrollOffset holds the left edge of the current page.
 */
package com.htc.calypso.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.calypso.animation.CalypsoAnimations;
import com.htc.lib1.cc.R;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.calypso.CalypsoUtils;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Activity shows tutorials for different devices and it can be entered from two ways:<br/>
 * (1) Post OOBE. (2) Settings.
 * <p>Intent should assign the right extra data before starting activity:</p>
 * <p>(1) Device type: Band, Scale, Heart rate or all of them. (extra "3in1_calypso_type")</p>
 * <p>(2) Entrance: Post OOBE or settings. (extra "calypso_entrance")</p>
 */

public class CalypsoTutorialActivity extends Activity {

	private static final String TAG = "CalypsoTutorial";

	/**
	 * Used by layoutPage to give GIF pages a fixed height from the screen width; for example, a
	 * width of 720 gives a height of 675 after truncation.
	 */
	private static final double ASPECT_RATIO = 0.937962962962963; // height / width
	
	//Default
	private static final int defaultDeviceType = CalypsoConstants.DeviceType.BAND.getValue(); // Default is BAND
	private static final int defaultEntrance = CalypsoConstants.Entrance.POST_OOBE.getValue(); // Default is POST_OOBE
	
	//Intent
	private int deviceType; // device type
	/**
	 * Compared against the entrance enum values; it decides whether back is allowed and whether
	 * the back icon or the skip button is shown.
	 */
	private int entrance; // post oobe or settings

	/**
	 * Width in pixels of one page, and so the scroll step between pages; page i starts at i *
	 * screenWidth.
	 */
	private int screenWidth;
	private boolean hasNavigationBar; 		
	/**
	 * Only assigned for the post-OOBE entrance, so it stays null otherwise; every use either
	 * checks for null or runs only under that entrance.
	 */
	private Button skipButton;

	private RelativeLayout doneButtonLayout;
	private HorizontalScrollView scrollView;
	/**
	 * pages, pageAnimated, headlineIds and descriptionIds are filled together and share indexes;
	 * pageAnimated.get(i) is true exactly when pages.get(i) is a GifView, which the casts
	 * elsewhere rely on.
	 */
	private ArrayList<View> pages = new ArrayList<View>();
	private HashMap<Integer, Boolean> pageAnimated = new HashMap<Integer, Boolean>();

	private ArrayList<Integer> headlineIds = new ArrayList<Integer>();
	private ArrayList<Integer> descriptionIds = new ArrayList<Integer>();

	private int currentPage = 0;
	private int lastPage = 0;
	/**
	 * Kept equal to currentPage * screenWidth by scrollByPage and skipToEnd; the touch listener
	 * measures drags from it.
	 */
	private int scrollOffset = 0;
	
	private ArrayList<ImageView> dots = new ArrayList<ImageView>();
	
	/**
	 * Keeps 99 unless the intent carries an "oobe_complete_intent" bundle; the done button treats
	 * 99 as no such bundle.
	 */
	private int oobeEntrance = 99;
	private Intent oobeCompleteIntent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info(TAG, "[onCreate]");
		
		super.onCreate(savedInstanceState);

		long startTime = SystemClock.elapsedRealtime();
		
		setContentView(R.layout.activity_calypso_tutorial);

		// init must run before setupPages, because page layout needs screenWidth and
		// hasNavigationBar, and the buttons need entrance.
		init();
		setupPages();
		
		//No transition animation in post OOBE
		if (entrance == CalypsoConstants.Entrance.POST_OOBE.getValue()) {
			// Passing 0, 0 suppresses the enter animation for this launch.
			overridePendingTransition(0, 0);
		}

		Logger.info(TAG, "[onCreate] took " + (SystemClock.elapsedRealtime() - startTime) + " ms");
	}
	
	@Override
	protected void onStart() {
		Logger.info(TAG, "[onStart]");
		
		super.onStart();
		
		// Resumes the GIF of whatever page is current, including after returning from onStop; page
		// 0's movie is already decoded if it is animated.
		startCurrentAnimation();
	}
	
	@Override
	protected void onStop() {
		Logger.info(TAG, "[onStop]");
		
		super.onStop();
		
		stopCurrentAnimation();
	}
	
	/**
	 * Any other entrance swallows the back key, so the user must use skip or done.
	 */
	@Override
	public void onBackPressed() {
		
		//Only allow back key when we're from Settings
		if (entrance == CalypsoConstants.Entrance.SETTINGS.getValue()) {
			super.onBackPressed();
		}
	}
		
	private void init() {
		
		// parseIntent must come before setupButtons, since the buttons shown depend on entrance.
		setTranslucentStatus();
		parseIntent();
		setupButtons();
		setupFitsSystemWindows();
		measureScreenWidth();
		checkNavigationBar();
	}

	private void parseIntent() {
		
		Intent intent = this.getIntent();
		if (intent == null) {
			Logger.warn(TAG, "[parseIntent] intent == null !!");
			// Without an intent the tutorial falls back to band pages and the post-OOBE entrance.
			deviceType = defaultDeviceType;
			entrance = defaultEntrance;
		} else {
			deviceType = intent.getIntExtra("3in1_calypso_type",
					defaultDeviceType);
			entrance = intent.getIntExtra("calypso_entrance",
					defaultEntrance);
			
			Logger.info(TAG, "[parseIntent] device type = " + deviceType);
			Logger.info(TAG, "[parseIntent] entrance type = " + entrance);

			Bundle bundle = intent.getBundleExtra("oobe_complete_intent");
			if(bundle != null)
			{
				// The nested bundle carries both the activity to launch on done and the entrance
				// that the done button checks.
				oobeCompleteIntent = (Intent)bundle.getParcelable("oobe_complete_intent");
				oobeEntrance = bundle.getInt("calypso_entrance");
			}

		}
	}
	
	private void setTranslucentStatus() {
		Window window = this.getWindow();
		if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// For translucent status bar in KITKAT
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	
	private void setupButtons() {
		
		if (entrance == CalypsoConstants.Entrance.SETTINGS.getValue()) {
			ImageView back = (ImageView)findViewById(R.id.backupImage);
			back.setVisibility(View.VISIBLE);
			back.setColorFilter(getResources().getColor(R.color.calypso_tutorial_text_color));
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.info(TAG, "Back icon has been pressed, finish activity");
					finish();
				}			                
			});
		}
		
		if (entrance == CalypsoConstants.Entrance.POST_OOBE.getValue()) {
			skipButton = (Button)findViewById(R.id.skipButton);
			skipButton.setVisibility(View.VISIBLE);
			skipButton.setTypeface(FontProvider.getRegularTypeface(this));
			skipButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					skipToEnd();
				}
			});
		}
	}

	private void setupFitsSystemWindows () {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Lets the root layout pad itself around the translucent status bar that
			// setTranslucentStatus requested.
			View baseLayout = this.findViewById(android.R.id.primary);
			if (baseLayout != null && !baseLayout.getFitsSystemWindows()) {
				baseLayout.setFitsSystemWindows(true);
			}
		}		
	}

	private void measureScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
	}

	private void checkNavigationBar() {
		hasNavigationBar = CalypsoUtils.hasNavigationBar(this);

		Logger.info(TAG, "[checkHasNavigationBar] hasNavigationBar = " + hasNavigationBar);
	}
	
	private void setupPages() {

		// Order matters: pages must exist before views and dots are built from pages.size(), and
		// the decode task reads pageAnimated.
		addPagesForDevice();
		populateViews();
		setupDots();
		setupDoneButton();

		startDecodeTask(); // Decode GIFs off the UI thread
	}
	
	/**
	 * The redemption page is always appended last, so there is at least one page even for an
	 * unknown device type, which keeps dots.get(0) and pageAnimated.get(0) valid.
	 */
	private void addPagesForDevice() {

		if (deviceType == CalypsoConstants.DeviceType.BAND.getValue()) {
			addBandPages();
		} else if (deviceType == CalypsoConstants.DeviceType.SCALE.getValue()) {
			addScalePages();
		} else if (deviceType == CalypsoConstants.DeviceType.HEART_RATE.getValue()) {
			addHeartRatePages();
		} else if (deviceType == CalypsoConstants.DeviceType.ALL.getValue()) {
			addBandPages();
			addScalePages();
			addHeartRatePages();
		}
		addRedemptionPage();
	}

	/**
	 * index starts at the current page count so that pageAnimated keys stay aligned when several
	 * device sets are added in a row.
	 */
	private void addBandPages() {

		int index = pages.size();
		
		GifView tutorial1 = new GifView(this);
		tutorial1.setResource(R.raw.cb_tutorial_1, "cb_tutorial_1");
		layoutPage(tutorial1);
		pages.add(tutorial1);
		pageAnimated.put(index, true);
		headlineIds.add(R.string.cb_tutorial_1_headline);
		descriptionIds.add(R.string.cb_tutorial_1_description);

		index++;

		ImageView tutorial2 = new ImageView(this);
		tutorial2.setImageResource(R.drawable.c_b_tutorial_2);
		styleImage(tutorial2);
		pages.add(tutorial2);
		pageAnimated.put(index, false);
		headlineIds.add(R.string.cb_tutorial_2_headline);
		descriptionIds.add(R.string.cb_tutorial_2_description);

		index++;
		
		GifView tutorial3 = new GifView(this);
		tutorial3.setResource(R.raw.cb_tutorial_3, "cb_tutorial_3");
		layoutPage(tutorial3);
		pages.add(tutorial3);
		pageAnimated.put(index, true);
		headlineIds.add(R.string.cb_tutorial_3_headline);
		descriptionIds.add(R.string.cb_tutorial_3_description);

		GifView tutorial4 = new GifView(this);
		tutorial4.setResource(R.raw.cb_tutorial_4, "cb_tutorial_4");
		layoutPage(tutorial4);
		pages.add(tutorial4);
		// index is not incremented after the third page, so index + 1 is the fourth page's
		// position.
		pageAnimated.put(index+1, true);
		headlineIds.add(R.string.cb_tutorial_4_headline);
		descriptionIds.add(R.string.cb_tutorial_4_description);
	}
	
	private void addScalePages() {

		int index = pages.size();
		
		GifView tutorial1 = new GifView(this);
		tutorial1.setResource(R.raw.cs_tutorial_1, "cs_tutorial_1");
		layoutPage(tutorial1);
		pages.add(tutorial1);
		pageAnimated.put(index, true);
		headlineIds.add(R.string.cs_tutorial_1_headline);
		descriptionIds.add(R.string.cs_tutorial_1_description);
		
		index++;

		/*
		 * For English version, there is an extra step (step 2).
		 */
		if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
			
			GifView tutorial2 = new GifView(this);
			tutorial2.setResource(R.raw.cs_tutorial_2, "cs_tutorial_2");
			layoutPage(tutorial2);
			pages.add(tutorial2);
			pageAnimated.put(index, true);
			headlineIds.add(R.string.cs_tutorial_2_headline);
			descriptionIds.add(R.string.cs_tutorial_2_description);
		}
	}
	
	private void addHeartRatePages() {

		int index = pages.size();

		ImageView tutorial1 = new ImageView(this);
		tutorial1.setImageResource(R.drawable.c_h_tutorial_1);
		styleImage(tutorial1);
		pages.add(tutorial1);
		pageAnimated.put(index, false);
		headlineIds.add(R.string.ch_tutorial_1_headline);
		descriptionIds.add(R.string.ch_tutorial_1_description);
		
		index++;
		
		ImageView tutorial2 = new ImageView(this);
		tutorial2.setImageResource(R.drawable.c_h_tutorial_2);
		styleImage(tutorial2);
		pages.add(tutorial2);
		pageAnimated.put(index, false);
		headlineIds.add(R.string.ch_tutorial_2_headline);
		descriptionIds.add(R.string.ch_tutorial_2_description);

		index++;
		
		GifView tutorial3 = new GifView(this);
		tutorial3.setResource(R.raw.ch_tutorial_3, "ch_tutorial_3");
		layoutPage(tutorial3);
		pages.add(tutorial3);
		pageAnimated.put(index, true);
		headlineIds.add(R.string.ch_tutorial_3_headline);
		descriptionIds.add(R.string.ch_tutorial_3_description);
	}
	
	private void addRedemptionPage() {
		int index = pages.size();
		
		ImageView tutorialRedemption = new ImageView(this);
		tutorialRedemption.setImageResource(R.drawable.tutorial_redemption);
		styleImage(tutorialRedemption);
		pages.add(tutorialRedemption);
		pageAnimated.put(index, false);
		headlineIds.add(R.string.redemption_tutorial_headline);
		descriptionIds.add(R.string.redemption_tutorial_description);
	}
	
	/**
	 * A GifView has no intrinsic size, so it gets a fixed screen-width box whose height comes from
	 * ASPECT_RATIO.
	 */
	private void layoutPage(GifView page) {
		
		page.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * ASPECT_RATIO)));
	}
	
	/**
	 * Static images keep their own aspect ratio: they are fitted to the screen width and wrap
	 * their height.
	 */
	private void styleImage(ImageView image) {

		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setAdjustViewBounds(true);
		image.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Page 0 is decoded synchronously so the first screen has a frame right away; the background
	 * task calls loadMovie on it again, and that call does nothing once the movie exists.
	 */
	private void startDecodeTask () {

		if (pageAnimated.get(0)) { // First page is animated, so load the first page in UI thread
			((GifView)pages.get(0)).loadMovie();
		}

		if (skipButton != null) {
			// Skip stays disabled until onPagesReady, so the user cannot jump ahead while GIFs are
			// still decoding.
			skipButton.setEnabled(false);
		}
		
		new DecodeGifTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void onPagesReady() {
		if (skipButton != null) {
			skipButton.setEnabled(true);
		}

		// The swipe listener is attached only after decoding, so paging by touch is not possible
		// before then.
		scrollView.setOnTouchListener(touchListener);
	}
		
	private void populateViews() {
		
		LinearLayout parent = (LinearLayout)findViewById(R.id.tutorialLinearLayout);

		int size = pages.size();
		for (int i = 0; i < size; i++) {
			// The page views are laid side by side in the horizontal layout, each screenWidth
			// wide, which is what makes page i start at i * screenWidth.
			parent.addView(createPageView(i));
		}

		scrollView = (HorizontalScrollView)findViewById(R.id.tutorialScrollView);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);//Disable Over Scroll (the Glow)

		RelativeLayout tutorialLayout = (RelativeLayout)findViewById(R.id.tutorialLayout);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tutorialLayout.getLayoutParams();
		if (hasNavigationBar) {
			// The top margin of the tutorial layout is 15 dp with a navigation bar and 22.7 dp
			// without one.
			setMarginsDp(params, 15, 0);
		} else {
			setMarginsDp(params, 22.7f, 0);
		}
		tutorialLayout.setLayoutParams(params);
	}
	
	private View createPageView(int index) {

		// Inflated with no parent; the returned view is added to the horizontal layout by
		// populateViews.
		View view = getLayoutInflater().inflate(R.layout.calypso_tutorial_view, null, false);

		FrameLayout imageLayout = (FrameLayout)view.findViewById(R.id.imageLayout);
		// Adds the page view built earlier in addBandPages and the others into this page's image
		// frame.
		imageLayout.addView(pages.get(index));

		TextView headline = (TextView)view.findViewById(R.id.headline);
		headline.setTypeface(FontProvider.getMediumTypeface(this));
		headline.setText(getString(headlineIds.get(index)));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)headline.getLayoutParams();
		params.width = screenWidth;
		headline.setLayoutParams(params);

		TextView description = (TextView)view.findViewById(R.id.description);
		description.setTypeface(FontProvider.getRegularTypeface(this));
		description.setText(getString(descriptionIds.get(index)));
        params = (RelativeLayout.LayoutParams)description.getLayoutParams();
		params.width = screenWidth;

		return view;
	}

	private void setupDots() {

		// Turns 4.35 dp into whole pixels; at density 3.0 this gives 13.05, truncated to 13 px on
		// each side.
		int margin = (int) (getResources().getDisplayMetrics().density * 4.35f);
		int size = pages.size();
		for (int i = 0; i < size; i++) {
			ImageView dot = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0); 
			dot.setLayoutParams(params);
			dot.setImageResource(R.drawable.icon_troubleshooting_step);
			dot.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
			dot.setAlpha(0.5f);
			dots.add(dot);
		}
		// All dots start dimmed at 0.5 and the first page's dot is highlighted, matching
		// currentPage 0; goToPage moves the highlight.
		dots.get(0).setAlpha(1.0f);

		LinearLayout dotGroup = (LinearLayout)findViewById(R.id.dotGroup);
		for (ImageView dot : dots) {
			dotGroup.addView(dot);
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)dotGroup.getLayoutParams();
		if (hasNavigationBar) {
			// The dot row's bottom margin is 80 dp with a navigation bar and 90.1 dp without one.
			setMarginsDp(params, 0, 80);
		} else {
			setMarginsDp(params, 0, 90.1f);
		}
		dotGroup.setLayoutParams(params);
	}

	
	private void setupDoneButton() {
		
		doneButtonLayout = (RelativeLayout)findViewById(R.id.doneButtonLayout);

		Button doneButton = (Button)findViewById(R.id.doneButton);
		doneButton.setTypeface(FontProvider.getMediumTypeface(this));
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.info(TAG, "Done button has been pressed.");

				// Without a completion bundle, or when the bundle says settings, done just closes;
				// otherwise it launches the carried intent first.
				if (oobeEntrance == 99) {
					finish();
				} else if(oobeEntrance == CalypsoConstants.Entrance.SETTINGS.getValue()) {
					finish();
				} else {
					if(oobeCompleteIntent != null){
						startActivity(oobeCompleteIntent);
						finish();
					} else {
						Logger.error(TAG, "mSkipIntent is null");
						finish();
					}
				}
			}
		});
	}
	
	/**
	 * Only the sign of distance matters: it moves exactly one page forward or back, updating
	 * scrollOffset before the animated scroll and the page change.
	 */
	private void scrollByPage(final HorizontalScrollView scrollView, final int distance) {

		// Posting runs the scroll on the UI thread after the current touch event has been handled.
		scrollView.post(new Runnable() { 
			public void run() { 
				if (distance > 0) {
					scrollOffset = scrollOffset + screenWidth;
					// Scroll to the start of next page (with animation)
					scrollView.smoothScrollTo(scrollOffset, 0);
					goToPage(currentPage + 1);
				} else {
					scrollOffset = scrollOffset - screenWidth;
					// Scroll to the start of previous page (with animation)
					scrollView.smoothScrollTo(scrollOffset, 0);
					goToPage(currentPage - 1);
				}
			} 
		});
	}
	
	/**
	 * Animates back to the left edge of the current page when a drag was too short to change
	 * pages.
	 */
	private void scrollToCurrent(final HorizontalScrollView scrollView) {

		scrollView.post(new Runnable() { 
			public void run() { 
				scrollView.smoothScrollTo(scrollOffset, 0);
			} 
		});
	}
	
	/**
	 * Does nothing for the same page, so animations and buttons are not toggled again; otherwise
	 * the old page's GIF is stopped before currentPage changes, because stopCurrentAnimation acts
	 * on currentPage.
	 */
	private void goToPage(int page) {

		if (page != currentPage) {
			stopCurrentAnimation();
			currentPage = page;
			startCurrentAnimation();
			// lastPage holds the previously highlighted dot so that only that dot is dimmed.
			dots.get(lastPage).setAlpha(0.5f);
			dots.get(currentPage).setAlpha(1.0f);
			lastPage = currentPage;
			boolean isLast = (currentPage == pages.size() -1) ? true : false;
			updateSkipButton(isLast);
			updateDoneButton(isLast);
		}
	}

	private void startCurrentAnimation () {
		// The animated flag guards the cast; static image pages are skipped.
		if (pageAnimated.get(currentPage)) {
			GifView page = (GifView) pages.get(currentPage);
			page.start();
		}
	}
	
	private void stopCurrentAnimation () {
		if (pageAnimated.get(currentPage)) {
			GifView page = (GifView) pages.get(currentPage);
			page.stop();
		}
	}
		
	private void updateSkipButton(boolean isLast) {
		
    	// Only the post-OOBE entrance has a skip button, so this check also keeps skipButton from
    	// being used while null.
    	if (entrance == CalypsoConstants.Entrance.POST_OOBE.getValue()) {
    		if (isLast) {
    			//Hide skip button when the last page is reached
    			skipButton.setVisibility(View.GONE);
    		} else {
    			//Show skip button when we're not at the last page (for example, when users scroll back)
    			skipButton.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    private void updateDoneButton(boolean isLast) {
    	
    	if (entrance == CalypsoConstants.Entrance.POST_OOBE.getValue()) {
    		if (isLast) {
    			// The visibility check keeps the show animation from replaying when goToPage
    			// reaches the last page again without the button having been hidden.
    			if (doneButtonLayout.getVisibility() != View.VISIBLE) {
    				//Show done button with animation when the last page is reached
    				doneButtonLayout.setVisibility(View.VISIBLE);
    				doneButtonLayout.startAnimation(CalypsoAnimations.createShowAnimation(doneButtonLayout));
    			}
    		} else {
    			if (doneButtonLayout.getVisibility() == View.VISIBLE) {
    				//Hide done button with animation when we're not at the last page (for example, when users scroll back)
    				doneButtonLayout.startAnimation(CalypsoAnimations.createHideAnimation(doneButtonLayout));
    			}
    		}
    	}
    }
    
	private void skipToEnd() {

		scrollView.post(new Runnable() { 
			public void run() { 
				// Moves straight to the last page's left edge; with 5 pages and a width of 1080
				// this is offset 4320 and page 4.
				scrollOffset = screenWidth * (pages.size() - 1);
				scrollView.smoothScrollTo(scrollOffset, 0);
				goToPage(pages.size() - 1);
			} 
		});
	}
	
	/**
	 * The left and right margins are always set to 0; a zero dp value is used as 0 px without
	 * calling the converter.
	 */
	private void setMarginsDp (ViewGroup.MarginLayoutParams params, float top, float bottom) {
		int top2 = (top != 0) ? (int) CalypsoUtils.dpToPx(this, top) : 0;
		int bottom2 = (bottom != 0) ? (int) CalypsoUtils.dpToPx(this, bottom) : 0;
		params.setMargins(0, top2, 0, bottom2);
	}
			
	/**
	 * The scroll view handles the drag itself; this listener only decides where to settle once the
	 * finger lifts.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		int absDistance = 0;
		int scrollX = 0;
		double scrollRatio = 0;

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				scrollX = scrollView.getScrollX();
				// Signed drag from the current page's left edge: with width 1000 and offset 2000,
				// scrollX 2250 gives 250 (ratio 0.25, next page), while scrollX 2150 gives ratio
				// 0.15 and snaps back to 2000.
				int distance = scrollX - scrollOffset;
				absDistance = Math.abs(distance);
				scrollRatio = (double) absDistance / (double) screenWidth;
				if (scrollRatio > 0.2) {
					// Scroll a full page (with animation)
					scrollByPage(scrollView, distance);
				} else { // Scroll back to current page (with animation)
					scrollToCurrent(scrollView);
				}
				break;
			}
			// Returning false lets the scroll view still receive every event, so normal dragging
			// works.
			return false;
		}
	};
		
	/**
	 * Plays a GIF resource with Movie, scaled to the view width; it loops from the time start was
	 * called and shows the first frame while stopped.
	 */
	private static class GifView extends View {

		private static final String TAG = "GIFView";
		
		private int resourceId;
		private String resourceName;
		private Context context;
		private Movie movie;
		private InputStream stream; // For GIF
		
		private boolean playing = false;

		public GifView(Context context) {
			super(context);
		
			this.context = context;
		}

		public void setResource(int id, String name) {
			
			resourceId = id;
			resourceName = name;
		}
		
		/**
		 * Can run on the background task or on the UI thread; the stream is opened only while no
		 * movie exists, and it is closed and cleared after decoding, so repeated calls after a
		 * successful decode do nothing.
		 */
		public void loadMovie() {
			if (stream == null && movie == null) {
				stream = context.getResources().openRawResource(resourceId);
			}

			if (movie == null) {
				movie = Movie.decodeStream(stream);
			}

			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					Logger.warn(TAG, "[loadMovie] close failed for " + resourceName);
				}
				stream = null;
			}
		}
		
		public void start() {
			playing = true;
			// Zero marks that the next onDraw should take the current time as the playback start,
			// so each start restarts from the first frame.
			time = 0;
			invalidate();
		}

		public void stop() {
			playing = false;
		}

		// Start time of the current playback
		private long time = 0;
		@Override
		protected void onDraw(Canvas canvas) {
			
			super.onDraw(canvas);

			if (movie != null) {
				if (playing) {
					long now = SystemClock.uptimeMillis();
					if (time == 0) {
						time = now;
					}
					// Elapsed time modulo the movie length loops playback; for example, 3500 ms
					// into a 1200 ms GIF shows the frame at 1100 ms.
					int relTime = (int) ((now - time) % movie.duration());
					movie.setTime(relTime);
				} else {
					movie.setTime(0);
				}

				// Uniform scale from the movie's pixel width to the view width, so a 360 px wide
				// GIF in a 1080 px view is drawn three times larger.
				final float scale = (float)this.getWidth() / (float)movie.width();
				canvas.scale(scale, scale); //Scale to the width of this view

				movie.draw(canvas, 0, 0);
				// Requests another draw straight away, which keeps advancing the frames while
				// playing.
				invalidate();
			}
		}
	}

	/**
	 * Decodes every animated page off the UI thread, then on completion re-enables skip and
	 * attaches the swipe listener through onPagesReady.
	 */
	private class DecodeGifTask extends AsyncTask<Void, Void, Void> {

	    protected Void doInBackground(Void... v) {
	        Logger.info(TAG, "DecodeGIFTask, doInBackground++");

			long startTime = SystemClock.elapsedRealtime();
			
			int size = pages.size();
			for(int i = 0; i < size; i++) {
				// The animated flag guards the cast to GifView, since static image pages share the
				// same list.
				if(pageAnimated.get(i)) { 
					GifView page = (GifView) pages.get(i);
					page.loadMovie();
				}
			}

			Logger.info(TAG, "DecodeGIFTask, doInBackground--, took " + (SystemClock.elapsedRealtime() - startTime) + " ms");
			
	        return null;
	    }
	    
	    protected void onPostExecute(Void v) {

	    	onPagesReady();
	    }   
	}	
}
