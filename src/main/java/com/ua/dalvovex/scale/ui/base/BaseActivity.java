/*
 * Base for the scale screens: on creation it sets a theme, makes the status bar translucent where
 * supported, paints the window white and replaces the action bar content with an inflated custom
 * layout. Subclasses supply the title through getActionBarTitle and pick the OOBE layout with
 * setOobeMode, which must run before super.onCreate because initActionBar reads the flag only once
 * there. It also tracks whether the activity is stopped and restyles TextViews after
 * setContentView and, once the options menu exists, as they are inflated. Activity starts and
 * dialog show or dismiss calls are wrapped so exceptions are logged instead of thrown.
 */
package com.ua.dalvovex.scale.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.lib1.cc.util.HtcCommonUtil;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarSearch;
import com.htc.lib1.cc.widget.ActionBarText;
import com.ua.dalvovex.scale.ui.AppResources;

public abstract class BaseActivity extends Activity {

	public static final boolean DEBUG_MODE = false;

	/**
	 * Tag for every Logger call in this class; subclasses can overwrite it to label their own log
	 * lines.
	 */
	protected String logTag = "BaseActivity";

	protected ActionBar actionBar = null;

	/**
	 * Set only in initActionBar: backupImage in both layouts, titleImage only in OOBE mode, so
	 * titleImage stays null otherwise.
	 */
	protected ImageView titleImage, backupImage;

	/**
	 * Set only with the non-OOBE layout; in OOBE mode it stays null and setActionBarTitle then
	 * updates only the ActionBar's own title.
	 */
	protected TextView titleText;

	/**
	 * Set and wired to onSkip only in OOBE mode; null otherwise.
	 */
	protected Button skipButton;

	/**
	 * Read once in onCreate, so a subclass must change it before super.onCreate runs for it to
	 * take effect.
	 */
	protected boolean useTranslucentStatus = true;

	// if oobeMode = true, the action bar uses the OOBE layout with a title image and a skip button
	private boolean oobeMode = false;

	private boolean skipButtonVisible = false;

	/**
	 * False at construction, true after onStop until the next onStart.
	 */
	protected boolean stopped = false;

	protected ActionBarContainer actionBarContainer;

	protected ActionBarSearch actionBarSearch;

	protected ActionBarText actionBarText;

	protected com.htc.lib1.cc.widget.ActionBarExt actionBarHelper;


	protected void setOobeMode(boolean mode){
		oobeMode = mode;
	}

	protected void setSkipButtonVisible(boolean visible){
		skipButtonVisible = visible;
	}

	public abstract String getActionBarTitle();

	/**
	 * Non-empty titles are upper-cased with the default locale, while null and empty pass through
	 * unchanged. Nothing happens when there is no action bar, and the TextView exists only in the
	 * non-OOBE layout.
	 */
	public void setActionBarTitle(String title) {
		if (actionBar != null) {
			if (!TextUtils.isEmpty(title)) {
				title = title.toUpperCase();
			}

			actionBar.setTitle(title);
			if (titleText != null) {
				titleText.setText(title);
			}
		}
	}

	public void setActionBarTitle(int id) {
		setActionBarTitle(getString(id));
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate( Bundle bundle) {
		super.onCreate( bundle);

		//apply theme
		applyTheme();

		//transparent status bar
		Window w = getWindow();
		if (w != null) {
			// FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check;
			// useTranslucentStatus lets a subclass opt out.
			if(useTranslucentStatus && Build.VERSION.SDK_INT >= 19){
				w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		}
		initActionBar();
	}

	private int getMultiplyColor(){
		TypedArray customStyleObj = obtainStyledAttributes(AppResources.styleable.myStylable);
		int multiply_color = customStyleObj.getColor(AppResources.styleable.myStylable_multiply_color, 0);

		customStyleObj.recycle();   // IMPORTANT: Needs to be recycled all the time.
		return multiply_color;
	}

	/**
	 * Both layouts hide the home icon, title and up arrow and show only the custom view, stretched
	 * to fill the bar. OOBE gets a title image and a skip button; the other layout gets a title
	 * text. In both, the back image calls onBackButtonClicked and gets a color filter. If
	 * getActionBar returns null, as under a theme with no action bar, none of the view fields are
	 * set.
	 */
	private void initActionBar() {
		// Initialize Action Bar - Use standard library calls to initialize the Action bar but override with custom layout
		actionBar = getActionBar();
		if(actionBar != null){
			if(oobeMode){
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setDisplayShowCustomEnabled(true);

				View customActionBarView = getLayoutInflater().inflate( AppResources.layout.main_cs_oobe_actionbar, null);
				ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
				actionBar.setCustomView(customActionBarView, layoutParams);
				titleImage = (ImageView) customActionBarView.findViewById( AppResources.id.titleImage);
				backupImage = (ImageView)customActionBarView.findViewById(AppResources.id.backupImage);
				backupImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackButtonClicked();
					}
				});
				backupImage.setColorFilter(getResources().getColor(AppResources.color.action_bar_back_btn_filter));

				skipButton = (Button) customActionBarView.findViewById( AppResources.id.skipButton);
				skipButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onSkip();
					}
				});

			}else{
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setDisplayShowCustomEnabled(true);

				View customActionBarView = getLayoutInflater().inflate(AppResources.layout.main_cs_setting_actionbar, null);
				ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
				actionBar.setCustomView(customActionBarView, layoutParams);
				backupImage = (ImageView)customActionBarView.findViewById(AppResources.id.backupImage);
				backupImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackButtonClicked();
					}
				});
				backupImage.setColorFilter(getResources().getColor(AppResources.color.action_bar_back_btn_filter));

				titleText = (TextView) customActionBarView.findViewById( AppResources.id.titleText);
				// The title is shown as returned, without the upper-casing that setActionBarTitle
				// applies.
				String title = getActionBarTitle();
				titleText.setText( title);
			}
		}
	}

	/**
	 * Runs when the OOBE skip button is tapped; does nothing unless a subclass overrides it.
	 */
	protected void onSkip() {

	}

	private Pair<Integer, Integer> getScreenSize(Context context) {
		// get the screen size
		WindowManager wm =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
	}

	private String getUpperTitle (){
		String title = getActionBarTitle();
		if (!TextUtils.isEmpty(title)) {
			title = title.toUpperCase();
		}
		return title;
	}


	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
	}



	/** {@inheritDoc} */
	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
	}



	//=========================================================
	// Interaction with control bar
	//=========================================================
	public void setHomeAsUpEnabled(boolean enable) {
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(enable);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item finishes the activity; the up arrow is hidden at setup and appears only
		// after setHomeAsUpEnabled(true).
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	//=========================================================
	// Make start activity safer
	//=========================================================
	/**
	 * Make calling startActivity safer by catching any exception it throws
	 * @return true if calling succeed, false otherwise
	 */
	protected boolean tryStartActivity(Intent intent) {
		// Any exception, for example ActivityNotFoundException when no app handles the intent, is
		// logged under logTag and turned into false.
		boolean ret = true;
		try {
			startActivity(intent);
		} catch (Exception ex) {
			Logger.e(logTag, "[tryStartActivity] exception!!");
			Logger.e(logTag, "", ex);
			ret = false;
		}
		return ret;
	}

	/**
	 * Make calling startActivityForResult safer by catching any exception it throws
	 * @return true if calling succeed, false otherwise
	 */
	protected boolean tryStartActivityForResult(Intent intent, int requestCode) {
		boolean ret = true;
		try {
			startActivityForResult(intent, requestCode);
		} catch (Exception ex) {
			Logger.e(logTag, "[tryStartActivityForResult] exception!!");
			Logger.e(logTag, "", ex);
			ret = false;
		}
		return ret;
	}


	private void applyTheme() {
			setTheme(HtcCommonUtil.getThemeResId(this, 4));
	}

	/** {@inheritDoc} */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The factory is installed when the options menu is first created, so only views inflated
		// after that point are styled during inflation.
		installTextViewFactory();
		return super.onCreateOptionsMenu(menu);
	}

	private void installTextViewFactory() {
		LayoutInflater inflater = getLayoutInflater();
		// A LayoutInflater accepts a factory only once, so this check keeps later menu creations
		// from setting it again.
		if (inflater.getFactory() == null) {
			inflater.setFactory(new LayoutInflater.Factory() {
				@Override
				public View onCreateView(String name, final Context context, AttributeSet attrs) {
					// Check if the view is textview
					if (name.equalsIgnoreCase("TextView")) {
						// Create the view using default inflater
						try {
							// Only tags named TextView, in any case, reach here; the view is
							// created from the android.widget package. Styling is posted through a
							// Handler on the inflating thread's looper, so it runs later, after
							// the current inflation pass.
							View v = LayoutInflater.from(context).createView(name, "android.widget.", attrs);
							final View childView = v;
							// Post the styling call for the new TextView
							Handler handler = new Handler();
							handler.post(new Runnable() {
								@Override
								public void run() {
									com.htc.lib1.cc.util.TextStyleUtil.applyTextStyle(context, (TextView) childView);
								}
							});

							return v;
						} catch (InflateException ex) {
						} catch (ClassNotFoundException ex) {
						}
					}
					// Returning null, also after a failed createView whose exception is swallowed,
					// lets the inflater create the view its normal way.
					return null;
				}
			});
		}
	}

	@Override
	public void setContentView(int layoutResId) {
		// Only this int overload restyles; setContentView(View) and the other overloads are not
		// overridden, so their TextViews are left as inflated.
		super.setContentView(layoutResId);
		applyFontToRootView();
	}

	protected void applyFontToRootView() {
		Window window = getWindow();
		if (null != window) {
			View rootView = window.getDecorView().getRootView();
			if (null != rootView && rootView instanceof ViewGroup) {
				applyFontToChildren((ViewGroup) rootView);
			}
		}
	}

	/**
	 * Recurses depth-first through nested groups and styles each TextView with this activity as
	 * context. Subclasses such as Button and EditText are TextViews too, so they get styled as
	 * well.
	 */
	protected void applyFontToChildren(ViewGroup viewGroup) {
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = viewGroup.getChildAt(i);
			if (v instanceof ViewGroup) {
				applyFontToChildren((ViewGroup) v);
			} else if (v instanceof TextView) {
				com.htc.lib1.cc.util.TextStyleUtil.applyTextStyle(this, (TextView) v);
			}
		}
	}

	protected void showDialog(android.support.v7.app.AlertDialog dialog) {
		try {
			// Shows only while the activity is not finishing and the dialog is not already
			// showing; any exception from show is logged, not thrown.
			if (!isFinishing()) {
				if (dialog != null && !dialog.isShowing()) {
					dialog.show();
				}
			}
		} catch (Exception ex) {
			Logger.e(logTag, "[showDialog] exception!!");
			Logger.e(logTag, "", ex);
		}
	}

	protected void dismissDialog(android.support.v7.app.AlertDialog dialog) {
		try {
			// Dismisses only a dialog that is showing, so repeated or null calls are harmless and
			// any exception is logged.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception ex) {
			Logger.e(logTag, "[dismissDialog] exception!!");
			Logger.e(logTag, "", ex);
		}
	}

	/**
	 * The back image in both layouts lands here; subclasses override it to change what back does.
	 */
	protected void onBackButtonClicked(){
		finish();
	}

}
