package com.htc.watch.companion.ui;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.calypso.animation.CalypsoAnimations;
import com.htc.calypso.permission.PermissionUtils;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.calypso.CalypsoUtils;
import com.ua.telrovik.util.CustomTypefaceSpan;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.logging.Logger;
import com.htc.comm.config.DeviceFilter;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.core.MessageChannel;
import com.htc.bluetooth.core.BluetoothController;
import com.htc.comm.core.Peer;
import com.htc.peer.core.ScanListener;
import com.htc.comm.message.ChannelMessage;
import com.htc.bluetooth.device.PeerConverter;
import com.htc.peer.manager.PeerManager;
import com.htc.peer.manager.PeerServiceIds;
import com.htc.res.AppResources;
import com.htc.services.BTClientService;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.service.CheckFirmwareUpdateService;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.StepGoalUtils;
import com.htc.watch.companion.utils.resetUtils;
import com.htc.bluetooth.adapter.BluetoothHelper;
import com.ua.intents.UaIntents;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManagerImpl;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriority;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.device.DeviceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own Handler.Callback, so every message sent through mHandler lands in handleMessage
 * on the main thread. The channel listener methods report when the band's message channel opens,
 * and onReceive gets the Bluetooth bond and ACL broadcasts through the listener registered on
 * _conn.
 */
public class ConnWizardCBScanning extends BaseActivity implements Handler.Callback, MessageChannelListener, BTClientService.BroadcastEventListener {

	private static final String TAG = "ConnWizardCBScanning";
	/**
	 * Message codes handled in handleMessage. They only need to differ from each other and from
	 * MSG_WAIT_BAND_CONNECT, because each one is sent and removed by its what value.
	 */
	private static final int MSG_CHECK_3IN1_DEVICE = 365170;
	private static final int MSG_CONNECTED_ERROR = 338036;
	private static final int MSG_CONNECTED_PETRA = 366708;
	private static final int MSG_TROUBLE_SHOOTING = 365172;

	/**
	 * Screen states passed to initLayoutContent and kept in mCurrentStatus, which onKeyDown,
	 * onBackImagePressed, the pager touch listener and onWindowFocusChanged read. CONNECT_BAND is
	 * 0, and mPair2BandRunnable also passes it to pair2Band as a list index, so it selects the
	 * first entry of mTempDeviceList, which has the strongest signal.
	 */
	private static final int COMPLETE_STATUS = 5;
	private static final int CONNECT_BAND = 0;
	private static final int CANNOT_FIND_BAND = 6;
	private static final int SEARCH_STATUS = 1;
	private static final int CONNECTING_STATUS = 2;
	private static final int PAIRING_STATUS = 3;
	private static final int FINISH_STATUS = 4;
	private static final int TROUBLE_STATUS = 7;
	private static final int ENTRANCETYPE_STATUS = 8;
	/**
	 * The two values that mCurrentImageIndex flips between. CURRENT_IMAGE means mHeadLine and
	 * mDescriptionSecond are the visible pair, so new text goes into the temp views; DISABLE_IMAGE
	 * means the reverse.
	 */
	private static final int CURRENT_IMAGE = 1;
	private static final int DISABLE_IMAGE = 2;
	
	/**
	 * Delay of MSG_CONNECTED_ERROR after each createBound attempt. Any broadcast that reaches
	 * onReceive removes it, so the failed-search screen appears only after 30 s with no Bluetooth
	 * event at all.
	 */
	private static final int SPINNER_DIALOG_TIMEOUT = 30 * 1000;
	/**
	 * Sent 20 s after OnConnectionReady. OnChannelConnected or a BOND_NONE broadcast removes it;
	 * otherwise handleMessage finishes the page with a timeout result code.
	 */
	private static final int MSG_WAIT_BAND_CONNECT = 3003;
	/**
	 * Request codes matched in onActivityResult; scanBandDevice starts the permission screen with
	 * the literal code 1001 instead.
	 */
	protected static final int REQUEST_ENABLE_BT = 3000;
	private static final int REQUEST_PERMISSION = 3001;
	/**
	 * Pager timing: after TROUBLE_STATUS the first automatic page turn waits 12 s and each later
	 * one waits 7 s. The same 12 s also delays MSG_TROUBLE_SHOOTING after a scan starts, so the
	 * pager opens if the search has not produced a device by then.
	 */
	private static final long SHOW_NEXT_PICTURE_TIME = 7000L;
	private static final long SHOW_TROUBLE_SHOOTING_TIME = 12000L;

	/**
	 * Devices from the current scan. onPeersFound adds them without duplicates, because
	 * DeviceItem.equals compares addresses. mTempDeviceList is a copy taken right before pairing,
	 * so pair2Band indexes a list that clearDeviceList and later scans do not change.
	 */
	private List<DeviceItem> mDeviceList = new ArrayList<DeviceItem>();
	private List<DeviceItem> mTempDeviceList = new ArrayList<ConnWizardCBScanning.DeviceItem>();	
	/**
	 * Orders mDeviceList by signal strength before the snapshot is taken; see RSSIComparator.
	 */
	private RSSIComparator mComparator;
	private MenuItem mSkipItem;
	/**
	 * bondingDevice and isBondCall record the device whose createBond request is in flight.
	 * createBound returns true for that same object without a second request, and both fields are
	 * cleared on BOND_BONDED, on BOND_NONE, or when a request fails to start.
	 */
	private BluetoothDevice bondingDevice = null;
	private AlertDialog mOpenBlueToothDialog = null;
	private AlertDialog mOpenGPSDialog = null;
	private HtcAlertDialog mSkipDialog;
	/**
	 * Set in onCreate and again when the permission screen reports a grant; the next onResume
	 * consumes it to choose the first screen.
	 */
	private boolean mIsFirstScan = false;
	private boolean isBondCall = false;
	private boolean mIsBLEConnect = false;
	/**
	 * True from the start of a BLE scan until scanFinish or mStopDiscoveryRunnable clears it.
	 * While it is set, a second scan is refused and pair2Band returns before bonding. The
	 * SCAN_STOP callback runs scanFinish only while it is set, so scanFinish runs once per scan.
	 */
	private boolean mIsScaning = false;
	private boolean mIsPairing = false;
	private boolean mIsOnResume = false;
	/**
	 * mIsOnPause is true between onPause and onResume. If a bond fails while the page is paused,
	 * the delayed failure handler sets mIsBackground instead of drawing CANNOT_FIND_BAND, and
	 * onResume then scans again.
	 */
	private boolean mIsOnPause = false;
	private boolean mIsPaired = false;
	private boolean mIsBackground = false;
	/**
	 * Lets the troubleshooting pager open once per search run. The connect, try-again and pairing
	 * paths set it back to true; it is cleared when the pager opens or when the user backs out to
	 * the first page.
	 */
	private boolean mIsFirstShowTrouble = true;
	private boolean mIsTheFirstPage = true;
	/**
	 * Set in onDestroy so that scanFinish and pair2Band, which can still be reached from posted
	 * callbacks, do nothing once the activity is gone.
	 */
	private boolean mIsDestory = false;
	/**
	 * Read from the search_health_box extra. While it is true, every onResume runs
	 * startSearch3in1Device instead of the scan flow.
	 */
	private boolean mIs3in1 = false;

	private Context mContext;
	private Handler mHandler;
	private Runnable mRunnable;

	private Button mNotFoundText;
	private TextView mHeadLine;
	private TextView mDescriptionSecond;
	private TextView mTempHeadLine;
	private TextView mTempDescriptionSecond;
	private TextView mCheckingHealth;
	private ImageView mOOBEScanImage;
	private RelativeLayout mDotGroup;
	private ProgressBar mProgressBar;
	private ProgressBar mChecking3in1ProgressBar;
	private Button mNextButton;
	private Button mHBButton;
	private Button mLearnMoreButton;
	private Button mConnectButton;
	private TypefaceSpan mMediumFontSpan;
	private TypefaceSpan mRegularFontSpan;
	private ForegroundColorSpan mDarkColorSpan;
	private ForegroundColorSpan mLightColorSpan;

	/**
	 * Where the page was opened from, read from the oobe_complete_intent bundle. The SETTINGS
	 * value, which is also the default when that bundle is missing, makes onResume show the intro
	 * page first and lets back from search or troubleshooting return to it.
	 */
	private int mEntranceType = CalypsoConstants.Entrance.SETTINGS.getValue();
	/**
	 * mIsFirstSearch makes the first text change fade in rather than cross-fade. mFirstAnimation
	 * stays true until the window first gains focus; while it is set, initLayoutContent only
	 * places views, and onWindowFocusChanged plays the entry animation.
	 */
	private boolean mIsFirstSearch = true;
	private boolean mFirstAnimation = true;
	/**
	 * Set by the connect button for a box, so that SEARCH_STATUS leaves alone the image that
	 * imange3in1Animation is swapping. SEARCH_STATUS clears it after one use.
	 */
	private boolean mFirst3in1 = false;
	private boolean mIsBackToSettings = true;
	/**
	 * True while the troubleshooting pager is the current screen. The end listener of the scan
	 * image out-animation hides the image group only if this is still true, so a quick return to
	 * the intro page keeps the image.
	 */
	private boolean mIsShowTroubleShootingAnimation = false;
	
	/**
	 * Counts automatic page turns. With the 12 s and 7 s delays, the runnable fires at 12 s (count
	 * 1, turn to page 1), at 19 s (count 2, turn to page 2) and at 26 s (count 3, stop), so the
	 * pager advances twice on its own.
	 */
	int mScrollCount = 0;
	
	private int mCurrentImageIndex = CURRENT_IMAGE;
	
	private int mCurrentStatus = SEARCH_STATUS;
	
	private ImageView mLocationA;
	private ImageView mLocationB;
	private ImageView mLocationC;
	private ImageView mScanBackground;
	private RelativeLayout mScanImageGroup;
	
	/**
	 * Number of createBound failures in the current pairing run. pair2Band(int) resets it, and the
	 * retry loop stops when it reaches 3.
	 */
	private int mFailCount = 0;
    private int mImageWidth = 0;
    /**
     * mStartIndex is the scroll X of the current pager page and is kept as a multiple of
     * mScrollViewWidth, so the page number is mStartIndex / mScrollViewWidth.
     */
    private int mStartIndex = 0;
    private int mScrollViewEvent = -1;
    private HorizontalScrollView mScrollView = null;
    // for getting the SrollView View width
    private boolean isFirst = true;
    private int mScrollViewWidth = 0;
    
    /**
     * BAND_SEARCH_TIME is the scan length handed to startScan. It is 5 s normally, is raised to 12
     * s once the troubleshooting pager opens, and is set back to 5 s when pair2Band starts.
     */
    private int TROUBLE_SHOOTING_SEARCH_TIME = 12000;
    private int DEAFULT_TIME = 5000;
    
    private int BAND_SEARCH_TIME = DEAFULT_TIME;

	/**
	 * Listener of the running BLE scan. It is read and cleared under the activity's monitor
	 * because mStopDiscoveryRunnable can run on a new thread while onDestroy runs on the UI
	 * thread; the lock makes only one of them call stopScan and null the field.
	 */
	private CBScanListener mScanListener = null;
	/**
	 * Ends any search. It clears mIsScaning first, so the SCAN_STOP callback that follows skips
	 * scanFinish. It then stops the BLE scan if a listener exists and also stops legacy peer
	 * discovery. The legacy path and the skip dialog post it on mHandler; onDestroy and
	 * ENTRANCETYPE_STATUS start it on a new thread.
	 */
	private Runnable mStopDiscoveryRunnable = new Runnable() {
		
		@Override
		public void run() {
			Logger.info(TAG, "timeout, stop discovery");
			mIsScaning = false;
			synchronized (ConnWizardCBScanning.this) {
			if (mScanListener != null) {
			    BluetoothHelper.getController(ConnWizardCBScanning.this).stopScan(mScanListener);
                mScanListener = null;
            } else {
                Logger.verbose(TAG, "mScanListener not null");
            }
			}
			if (BluetoothHelper.getController(ConnWizardCBScanning.this).stopPeerDiscovery()) {
				Logger.error(TAG, "[] stopPeerDiscovery success!");
			} else {
				Logger.error(TAG, "[] stopPeerDiscovery failed!");
			}
		}
	};
	
	/**
	 * Turns the pager one page forward on a timer. Any touch on the pager, and most state changes,
	 * remove it.
	 */
	private Runnable mDemoTroubleShootingRunnable = new Runnable() {
        @Override
        public void run() {
            mScrollCount++;
            if (mScrollCount < 3) {
                // Only the sign of the second argument matters here; a positive value moves one
                // page forward.
                setScrollView(mScrollView, 5);
                mHandler.postDelayed(this, SHOW_NEXT_PICTURE_TIME);
            } else {
                mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
            }
        }
    };
    
    /**
     * Posted 1 s after the list is cleared and SEARCH_STATUS is drawn, and again after each empty
     * scan. Scanning therefore repeats until a device is found, the page returns to the intro
     * screen, or the activity is destroyed.
     */
    private Runnable mScanDeviceRunnable = new Runnable() {
    	
        @Override
        public void run() {
        	startScanningBand();
        }
    };
    
    /**
     * Pairs with entry 0 of mTempDeviceList. It is posted 3 s after CONNECTING_STATUS is drawn.
     */
    private Runnable mPair2BandRunnable = new Runnable() {
    	
        @Override
        public void run() {
        	pair2Band(CONNECT_BAND);
        }
    };
    
    /**
     * Returns to the intro page for the settings entry. The pending MSG_TROUBLE_SHOOTING is
     * removed and the flag is cleared so the pager cannot open over the intro page;
     * ENTRANCETYPE_STATUS itself stops the scan and cancels the other runnables.
     */
    private Runnable mBack2FirstStatusRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeMessages(MSG_TROUBLE_SHOOTING);
            mIsFirstShowTrouble = false;
            initLayoutContent(ENTRANCETYPE_STATUS);
        }
    };

	/**
	 * The flags and intent values are assigned before super.onCreate, so they are already set
	 * while the base activity's onCreate runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setIsOOBE(true);
		mSupportTranslucentActionBar = true;
		mSkipAnyConnectInfo = true;
		Intent mIntent = this.getIntent();
		if (null != mIntent) {
			mIs3in1 = mIntent.getBooleanExtra("search_health_box", false);
			Bundle mBundle = mIntent.getBundleExtra("oobe_complete_intent");
			// mIsBox and mEntranceType come only from the nested bundle; without it, both keep
			// their earlier values.
			if (null != mBundle) {
				mIsBox = mBundle.getBoolean("is_healthbox", false);
				mEntranceType = mBundle.getInt("calypso_entrance");
			}
		} else {
			Logger.error(TAG, "intent is null");
		}
		super.onCreate(savedInstanceState);
		// Makes the first onResume choose between the intro page and a direct scan.
		mIsFirstScan = true;
		mComparator = new RSSIComparator();
		mContext = this;
		PlatformVersionChecker.setOOBEStauts(this, -1);
		setContentView(AppResources.layout.main_cb_oobe_02_scanning);

		if (mIsTheFirstPage) {
			setBackUpEnabled(true);
		} else {
			setBackUpEnabled(false);
		}

		// Both dialogs are built once here; startScanningBand and scanBandDevice only call show on
		// them.
		initOpenBlueToothDialog();
		initOpenGPSDialog();

		adjustWindow();

		// Spans created once and reused by getTroubleShootingDescription: a medium dark style for
		// the title and a regular light style for the body of each pager text.
		mMediumFontSpan = new CustomTypefaceSpan("", FontProvider.getMediumTypeface(mContext));
		mRegularFontSpan = new CustomTypefaceSpan("", FontProvider.getRegularTypeface(mContext));
		mDarkColorSpan = new ForegroundColorSpan(
				mContext.getResources().getColor(
						AppResources.color.common_ua_text_color_dark));
		mLightColorSpan = new ForegroundColorSpan(
				mContext.getResources().getColor(
						AppResources.color.common_ua_text_color_light));

		mHeadLine = (TextView) findViewById(AppResources.id.cb_oobe_scann_headline);
		mDescriptionSecond = (TextView) findViewById(AppResources.id.cb_oobe_scann_description_second);
		mTempHeadLine = (TextView) findViewById(AppResources.id.cb_oobe_scann_headline_temp);
		mTempDescriptionSecond = (TextView) findViewById(AppResources.id.cb_oobe_scann_description_second_temp);
		TextStyleUtil.applyTextStyle(this, mHeadLine, 0);
		TextStyleUtil.applyTextStyle(this, mTempHeadLine, 0);
		TextStyleUtil.applyTextStyle(this, mTempDescriptionSecond, 1);
		TextStyleUtil.applyTextStyle(this, mDescriptionSecond, 1);
		mCheckingHealth = (TextView) findViewById(AppResources.id.checking_healthbox_text);
		mNotFoundText = (Button) findViewById(AppResources.id.found_other_device);
		mScanBackground = (ImageView) findViewById(AppResources.id.cb_oobe_scan_background);
		mHBButton = (Button) findViewById(AppResources.id.hb_button);
		mProgressBar = (ProgressBar) findViewById(AppResources.id.connecting_icon);
		mChecking3in1ProgressBar = (ProgressBar) findViewById(AppResources.id.completed_connecting_icon);
		mNextButton = (Button) findViewById(AppResources.id.next_button);

		mDotGroup = (RelativeLayout) findViewById(AppResources.id.turn_on_device_page_number);
        // All three dots get the selected color. setDotIndex marks the current page with alpha 1.0
        // and dims the others to 0.5.
        int color = getResources().getColor(AppResources.color.cb_scan_dot_select);
        mLocationA = (ImageView) findViewById(AppResources.id.location_1);
        mLocationA.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mLocationB = (ImageView) findViewById(AppResources.id.location_2);
        mLocationB.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mLocationC = (ImageView) findViewById(AppResources.id.location_3);
        mLocationC.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        
        mScanImageGroup = (RelativeLayout) findViewById(AppResources.id.oobe_scan_image_group);
		mLearnMoreButton = (Button) findViewById(AppResources.id.learn_more);
		mConnectButton = (Button) findViewById(AppResources.id.connect_button);
		mOOBEScanImage = (ImageView) findViewById(AppResources.id.cb_oobe_scann_image);
		mOOBEScanImageTemp = (ImageView) findViewById(AppResources.id.cb_oobe_scann_image_temp);
		
		// Opens the store page for the box or the band. When UaIntents.createIntent returns null,
		// an in-app WebViewActivity is started instead, with is_healthbox set.
		mLearnMoreButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "";
				if (mIsBox) {
					url = "shop://store.example/en-us/pid1292219-001?cid=REF%7CApp%7Chealthbox%7Csystem";
				} else {
					url = "shop://store.example/en-us/band/pid1289818-001?cid=REF%7CApp%7Chealthbox%7Cband";
				}

				Intent uaIntent = UaIntents.createIntent(mContext, url);
				if (uaIntent == null) {
					uaIntent = new Intent(mContext, WebViewActivity.class);
					uaIntent.putExtra("is_healthbox", mIsBox);
				}
				mContext.startActivity(uaIntent);
			}
		});

		// Starts a search from the intro page. For a box it first plays the image swap and sets
		// mFirst3in1, so SEARCH_STATUS does not replace that image.
		mConnectButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsFirstShowTrouble = true;
				if (mIsBox) {
					mFirst3in1 = true;
					setOOBEActionBarTitle(false);
					imange3in1Animation();
				}
				initLayout();
			}
		});

		// Try again after a failed search or from the pager. Resetting the flag lets the pager
		// open again during the new search.
		mNextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsFirstShowTrouble = true;
				scanBandDevice();
			}
		});

		// Slides the image group off screen by the display width and, when the slide ends,
		// finishes the page with its own result code.
		mHBButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				Animation slideOut = CalypsoAnimations.deviceSlideOut(dm.widthPixels);
				slideOut.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						mScanImageGroup.setVisibility(View.INVISIBLE);
						setResult(483456482);
						finishToNextPage();
					}
				});
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mScanImageGroup.startAnimation(slideOut);
					}
				});
			}
		});
		mNotFoundText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				scanBandDevice();
			}
		});

		_conn.addBroadcastEventListener(this);
		_conn.addMessageChannelListener(this);
		// Created on the main looper with this activity as the callback. Sent messages reach
		// handleMessage, and posted runnables run on the UI thread.
		mHandler = new Handler(getMainLooper(), this);
		AppSettings.GetInstance().setAutoConnectEnable(true);
		CompanionService.enableAutoConnect(true);

		// Page 0 starts selected: dots B and C are dimmed and A stays at full alpha.
		mLocationB.setAlpha(0.5f);
		mLocationC.setAlpha(0.5f);
		mScrollView = (HorizontalScrollView)findViewById(AppResources.id.horizontalScrollView1);
		
		// Remove the over scroll tag
		mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		// Swipe handling. Any touch cancels the automatic page turns, and nothing is tracked while
		// CONNECTING_STATUS is shown. On release, the drag distance from the current page offset
		// is compared with one page width: more than 20% moves one page in the drag direction,
		// otherwise the view snaps back. With a 1000 px page at offset 0, releasing at scrollX 250
		// gives 0.25 and moves to page 1; releasing at 150 gives 0.15 and returns to page 0.
		// Returning false leaves normal scrolling to the view.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {

            int movePath = 0;
            int tempMovePath = 0;
            int scrollX = 0;
            double moveRange = 0.0;

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
                if (mCurrentStatus != CONNECTING_STATUS) {
                    switch(ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: 
                        mScrollViewEvent = MotionEvent.ACTION_DOWN;
                        break;

                    case MotionEvent.ACTION_MOVE: 
                        mScrollViewEvent = MotionEvent.ACTION_MOVE;
                        break;

                    case MotionEvent.ACTION_UP: 
                        mScrollViewEvent = MotionEvent.ACTION_UP;
                        scrollX = mScrollView.getScrollX();
                        // The width of the first page is read at release time, so it matches the
                        // current layout.
                        mImageWidth = ((LinearLayout) mScrollView.getChildAt(0)).getChildAt(0).getWidth();
                        int step = scrollX - mStartIndex;
                        movePath = Math.abs(step);
                        tempMovePath = mStartIndex - scrollX;
                        moveRange = (double) movePath / (double) mImageWidth;
                        if (mScrollViewEvent == MotionEvent.ACTION_UP) {
                            if (moveRange > 0.2) {
                                setScrollView(mScrollView, step);
                            } else {
                                setDefauleScrollView(mScrollView);
                            }
                        }
                        break;
                    default:
                        break;
                    }
                }

                return false;
            }
		});
	}


	/**
	 * 3in1 flow. It shows the connected screen, then after 1 s arms a 4 s fallback message and
	 * reads the address pair on a worker thread. The pair comes from a test file in the external
	 * cache directory when that file exists, otherwise from the last device address. The worker
	 * removes the fallback message before it calls finish3in1; the fallback in handleMessage
	 * passes an empty pair instead.
	 */
	private void startSearch3in1Device() {
		initLayoutContent(FINISH_STATUS);
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mHandler.sendEmptyMessageDelayed(MSG_CHECK_3IN1_DEVICE, 4000);
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						File mFile = null;
						String m_path = mContext.getExternalCacheDir().getAbsolutePath() + File.separator + "3in1Test" + File.separator + "test.txt";
						mFile = new File(m_path);
						Logger.verbose(TAG, "m_path : " + m_path + ", is exist : " + mFile.exists());
						Pair<String, String> mPair = null;
						if(mFile.exists()){
							mPair = CalypsoUtils.readAddressPair(m_path);
						} else {
							mPair = CalypsoUtils.getAddressPair("CB", AppSettings.GetInstance().getLastDeviceAddress());
						}
						mHandler.removeMessages(MSG_CHECK_3IN1_DEVICE);
						finish3in1(mPair);
					}
				}).start();
			}
		}, 1000);
	}
	
	
	/**
	 * Stores both halves of the pair in AppSettings, then fades out the checking spinner. When
	 * that fade ends, the spinner and the checking text are replaced by mHBButton. This can be
	 * called from the worker thread, so the animation is started through runOnUiThread.
	 */
	private void finish3in1(Pair<String, String> mPair) {
		AppSettings.GetInstance().setCSBDA(mPair.first);
		AppSettings.GetInstance().setCHBDA(mPair.second);
		Animation mAnimation = CalypsoAnimations.progressFadeOut();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mChecking3in1ProgressBar.startAnimation(mAnimation);
			}
		});
		mAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mChecking3in1ProgressBar.setVisibility(View.GONE);
				mCheckingHealth.setVisibility(View.GONE);
				mHBButton.setVisibility(View.VISIBLE);
				mHBButton.startAnimation(CalypsoAnimations.buttonFadeIn(mHBButton));
			}
		});
	}
	
	/**
	 * Moves the pager exactly one page, forward for a positive position and back otherwise, then
	 * updates the dots from the new offset. It is posted to the scroll view so it runs after
	 * layout, when the page width is known. With a width of 1080 and mStartIndex 0, a forward call
	 * sets mStartIndex to 1080 and gives page 1 (1080 / 1080), which selects dot B and the second
	 * description.
	 */
	private void setScrollView(HorizontalScrollView scrollView, final int position) {
        scrollView.post(new Runnable() {
			
			@Override
			public void run() {
		        if (isFirst) {
		            LinearLayout lt = (LinearLayout) scrollView.getChildAt(0);
		            View childAt = lt.getChildAt(0);
		            mScrollViewWidth = childAt.getWidth();
		            isFirst = false;
		        }
		        
		        if (position > 0) {
		            mStartIndex += mScrollViewWidth;
		            scrollView.smoothScrollTo(mStartIndex, 0);
		        } else {
		            mStartIndex -= mScrollViewWidth;
		            scrollView.smoothScrollTo(mStartIndex, 0);
		        }
		        
		        int tempIndex = 0;
		        // A width of 0 means the page has not been laid out yet; the dots are left as they
		        // are instead of dividing by zero.
		        if (mScrollViewWidth != 0) {
		            tempIndex = mStartIndex / mScrollViewWidth;
		            setDotIndex(tempIndex);
		        } else {
		            Logger.error(TAG, "The scroll view width is zero !!");
		        }
		        mDescriptionSecond.bringToFront();
			}
		});
    }
	
	/**
	 * Maps pager page 0, 1 or 2 to the dot alphas and the matching description 1, 2 or 3, then
	 * cross-fades the text. Any other index leaves the dots unchanged and passes an empty
	 * description.
	 */
	private void setDotIndex(int index) {
	    CharSequence charSequence = "";
        switch (index) {
        case 0:
            mLocationA.setAlpha(1.0f);
            charSequence = getTroubleShootingDescription(1);
            mLocationB.setAlpha(0.5f);
            mLocationC.setAlpha(0.5f);
            break;
            
        case 1:
            mLocationA.setAlpha(0.5f);
            charSequence = getTroubleShootingDescription(2);
            mLocationB.setAlpha(1.0f);
            mLocationC.setAlpha(0.5f);
            break;
        
        case 2:
            mLocationA.setAlpha(0.5f);
            charSequence = getTroubleShootingDescription(3);
            mLocationB.setAlpha(0.5f);
            mLocationC.setAlpha(1.0f);
            break;

        default:
            break;
        }
        setTroubleShootingAndDecriptionSecondAnimation(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_title,charSequence);
    }
	
	/**
	 * Builds the styled pager text: title, one space, then content. The medium dark spans cover
	 * only the title, and the regular light spans cover the space and the content. For a
	 * 2-character title and 10-character content, the ranges are 0 to 2 and 2 to 13. Positions
	 * outside 1 to 3 fall back to the first text.
	 */
	private CharSequence getTroubleShootingDescription(int position) {
	    String titleText = "";
	    String contentText = "";
        switch (position) {
        case 1:
            titleText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_1);
            contentText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_1);
            break;
        case 2:
            titleText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_2);
            contentText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_2);
            break;
            
        case 3:
            titleText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_3);
            contentText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_3);
            break;
        
        default:
            titleText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_1);
            contentText = getString(AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_1);
            break;
        }
        
        SpannableStringBuilder SpannableStringBuilder = new SpannableStringBuilder(titleText);
        SpannableStringBuilder.append(" ");
        SpannableStringBuilder.append(contentText);
        SpannableStringBuilder.setSpan(mMediumFontSpan,0,titleText.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder.setSpan(mDarkColorSpan,0,titleText.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder.setSpan(mRegularFontSpan,titleText.length(),SpannableStringBuilder.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder.setSpan(mLightColorSpan,titleText.length(),SpannableStringBuilder.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return SpannableStringBuilder;
    }
	
	private void setTroubleShootingAnimation(int titleResId, int contentResId, int animate) {
        if (getCurrentImageIndex() == CURRENT_IMAGE){
            mTempHeadLine.setText(getString(titleResId));
            mHeadLine.setVisibility(View.INVISIBLE);
            mTempHeadLine.setVisibility(View.VISIBLE);
            mTempDescriptionSecond.setText(getString(contentResId));
            CalypsoAnimations.crossFade(mDescriptionSecond, mTempDescriptionSecond, false);
        } else {
            mHeadLine.setText(getString(titleResId));
            mHeadLine.setVisibility(View.VISIBLE);
            mTempHeadLine.setVisibility(View.INVISIBLE);
            mDescriptionSecond.setText(getString(contentResId));
            CalypsoAnimations.crossFade(mTempDescriptionSecond, mDescriptionSecond, false);
        }
		setCurrentImageIndex();
    }
	
	/**
	 * Scrolls back to the offset of the current page after a short drag, then refreshes the dots
	 * and text for that page.
	 */
	private void setDefauleScrollView(HorizontalScrollView scrollView) {
		scrollView.post(new Runnable() {
			
			@Override
			public void run() {
		        scrollView.smoothScrollTo(mStartIndex, 0);
		        
		        int tempIndex = 0;
		        if (mScrollViewWidth != 0) {
		            tempIndex = mStartIndex / mScrollViewWidth;
		            setDotIndex(tempIndex);
		        } else {
		            Logger.error(TAG, "[setDefauleScrollView] The scroll view width is zero !!");
		        }
			}
		});
    }
	
 
	private void initSkipDialog() {
		if (mSkipDialog == null) {
			HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(AppResources.string.wardrobe_cb_oobe_skip_dialog_title);
			builder.setMessage(AppResources.string.wardrobe_cb_oobe_skip_dialog_message);
			builder.setPositiveButton(AppResources.string.va_ok,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					mHandler.post(mStopDiscoveryRunnable);
					setResult(556883);
					finishToNextPage();
				}
			});
			mSkipDialog = builder.create();
		}
	}
	
	/**
	 * Bluetooth-off dialog; it cannot be cancelled. OK only opens the Bluetooth settings. Skip
	 * cancels the pager timer and finishes the page with a result code that depends on mIsBox.
	 */
	private void initOpenBlueToothDialog() {
		if (mOpenBlueToothDialog == null) {
			CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
			builder.setTitle(getString(AppResources.string.wardrobe_open_bluetooth_title));
			builder.setMessage(getString(AppResources.string.wardrobe_open_bluetooth_message));
			builder.setNegativeButtonText(getString(AppResources.string.wardrobe_cb_oobe_skip_dialog_button));
			builder.setPositiveButtonText(getString(AppResources.string.va_ok));
			builder.setCancelable(false);

			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Open Bluetooth.
						CalypsoUtils.openBluetoothSettings(mContext);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
						if (mIsBox) {
							setResult(1231454215);
							finishToNextPage();
						} else {
							setResult(556883);
							finishToNextPage();
						}
						break;
					}
				}
			};
			mOpenBlueToothDialog = CalypsoDialogs.createDialog(mContext, builder, listener);
		}
	}
	
	/**
	 * Location-off dialog with the same shape. OK opens the GPS settings; the other button
	 * finishes the page with the same mIsBox-dependent result codes as the Bluetooth dialog.
	 * scanBandDevice shows it whenever GPS is off and a new scan is needed.
	 */
	private void initOpenGPSDialog() {
		if (mOpenGPSDialog == null) {
			CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
			builder.setTitle(getString(AppResources.string.common_open_gps_title));
			builder.setMessage(getString(AppResources.string.common_open_gps_message));
			builder.setNegativeButtonText(getString(AppResources.string.common_open_gps_button));
			builder.setPositiveButtonText(getString(AppResources.string.va_ok));
			builder.setCancelable(false);

			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Open GPS settings.
						CalypsoUtils.openGpsSettings(mContext);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
						if (mIsBox) {
							setResult(1231454215);
							finishToNextPage();
						} else {
							setResult(556883);
							finishToNextPage();
						}
						break;
					}
				}
			};
			mOpenGPSDialog = CalypsoDialogs.createDialog(mContext, builder, listener);
		}
	}

	/**
	 * mIsDestory is set first so that scanFinish and pair2Band return early. The stop runnable on
	 * its new thread can run at the same time as the locked block below; the shared lock makes
	 * only one of them call stopScan and clear mScanListener.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mIsDestory = true;
		if (mIsScaning) {
			new Thread(mStopDiscoveryRunnable).start();
		}
		mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
		mHandler.removeCallbacks(mPair2BandRunnable);
		mHandler.removeCallbacks(mScanDeviceRunnable);
		if (_conn != null) {
			_conn.removeBroadcastEventListener(this);
			_conn.removeMessageChannelListener(this);
		}
		synchronized (this) {
		if (mScanListener != null) {
            BluetoothHelper.getController(this).stopScan(mScanListener);
            mScanListener = null;
        }
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Every exit that carries a result code goes through here; it clears mIsBackToSettings before
	 * finishing.
	 */
	private void finishToNextPage() {
		mIsBackToSettings = false;
		finish();
	}

	/**
	 * Chooses what to show on each resume. The 3in1 case restarts its lookup on every resume.
	 * Otherwise, the first resume shows the intro page for the settings entry or starts a scan at
	 * once. A later resume scans again after 1 s only when a bond failed while the page was
	 * paused. If _conn is null, the page just finishes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(TAG, "onResume : " + mIsBackground);
		mIsOnPause = false;
		if (_conn == null) {
			Logger.error(TAG,
					"[onResume] service is removed, finished myself");
			finish();
		} else {
			Logger.debug(TAG, "mEntranceType : " + mEntranceType);
			Logger.verbose(TAG, "mIs3in1 : " + mIs3in1);
			if (mIs3in1) {
				startSearch3in1Device();
			} else if (mIsFirstScan) {
				if (mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue()) {
					initLayoutContent(ENTRANCETYPE_STATUS);
				} else {
					initLayout();
				}
				mIsFirstScan = false;
			} else if (mIsBackground) {
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						scanBandDevice();
					}
				}, 1000);
				mIsBackground = false;
			}
		}
	}

	public void initLayout() {
		scanBandDevice();
	}

	/**
	 * Draws one screen state and records it in mCurrentStatus before anything else, so handlers
	 * and animation callbacks that run later see the new state. Each case sets the visibility of
	 * every part of the screen and cancels the pager auto-advance where it no longer applies.
	 * Cases with an mFirstAnimation branch only place views before the first window focus and
	 * animate them after it.
	 */
	public void initLayoutContent(int status) {
		mCurrentStatus = status;
		switch (status) {
		case ENTRANCETYPE_STATUS:
			mIsShowTroubleShootingAnimation = false;
			setBackUpEnabled(true);
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			mHandler.removeCallbacks(mPair2BandRunnable);
			mHandler.removeCallbacks(mScanDeviceRunnable);
			// Here the stop runnable runs on a new thread, not on mHandler.
			if (mIsScaning) {
				new Thread(mStopDiscoveryRunnable).start();
			}
			int titleResId;
			int descriptionResId;
			// The box and the band get different intro texts and, outside the 3in1 path, different
			// images.
			if (mIsBox) {
				titleResId = AppResources.string.wardrobe_cb_fota_3in1_first_page_title;
				descriptionResId = AppResources.string.wardrobe_cb_fota_3in1_first_page_description;
			} else {
				titleResId = AppResources.string.wardrobe_cb_fota_first_page_title;
				descriptionResId = AppResources.string.wardrobe_cb_fota_first_page_description;
			}
			if (mFirstAnimation) {
				if (mNotFoundText != null) {
					mNotFoundText.setVisibility(View.GONE);
				}
				if (mChecking3in1ProgressBar != null) {
					mChecking3in1ProgressBar.setVisibility(View.GONE);
				}
				if (mCheckingHealth != null) {
					mCheckingHealth.setVisibility(View.GONE);
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				mHeadLine.setText(getString(titleResId));
				mHeadLine.setVisibility(View.VISIBLE);
				mDescriptionSecond.setText(getString(descriptionResId));
				mDescriptionSecond.setVisibility(View.VISIBLE);

				if (mNextButton != null) {
					mNextButton.setVisibility(View.INVISIBLE);
				}

				if (mScanImageGroup != null) {
					if (mIsBox && !mIs3in1) {
						mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_hb_render);
					} else {
						mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
					}
					mScanImageGroup.setVisibility(View.VISIBLE);
				}

				if (mDotGroup != null) {
					mDotGroup.setVisibility(View.GONE);
				}

				if (mScrollView != null) {
					mScrollView.setVisibility(View.GONE);
				}

				if (mLearnMoreButton != null) {
					mLearnMoreButton.setVisibility(View.VISIBLE);
				}
				
				if (mConnectButton != null) {
					mConnectButton.setVisibility(View.VISIBLE);
				}

				if (mHBButton != null) {
					mHBButton.setVisibility(View.GONE);
				}
			} else {
				if (mNotFoundText != null) {
					mNotFoundText.setVisibility(View.GONE);
				}
				if (mChecking3in1ProgressBar != null) {
					mChecking3in1ProgressBar.setVisibility(View.GONE);
				}
				if (mCheckingHealth != null) {
					mCheckingHealth.setVisibility(View.GONE);
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				// The first text change fades in; later changes cross-fade between the paired
				// views.
				if (mIsFirstSearch) {
					mHeadLine.setText(getString(titleResId));
					mHeadLine.startAnimation(CalypsoAnimations.textFadeIn(mHeadLine));
					mDescriptionSecond.setText(getString(descriptionResId));
					mDescriptionSecond.setVisibility(View.VISIBLE);
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mDescriptionSecond.startAnimation(CalypsoAnimations.textFadeIn(mDescriptionSecond));								
						}
					}, 100);
					mIsFirstSearch = false;
				} else {
					setHeadlineAndDecriptionSecondAnimation(titleResId, descriptionResId);
				}

				if (mNextButton != null && mNextButton.getVisibility() == View.VISIBLE) {
					mNextButton.startAnimation(CalypsoAnimations.buttonFadeOut(mNextButton));
				}

				if (mScanImageGroup != null) {
					if (mIsBox && !mIs3in1) {
						mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_hb_render);
					} else {
						mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
					}
					mScanImageGroup.setVisibility(View.VISIBLE);
				}

				if (mDotGroup != null) {
					mDotGroup.setVisibility(View.GONE);
				}

				if (mScrollView != null) {
					mScrollView.setVisibility(View.GONE);
				}

				if (mLearnMoreButton != null) {
					mLearnMoreButton.setVisibility(View.VISIBLE);
					mLearnMoreButton.startAnimation(CalypsoAnimations.fadeIn());
				}

				// The connect button fades in only when it was hidden, so returning to the intro
				// page a second time does not replay the animation.
				if (mConnectButton != null && mConnectButton.getVisibility() != View.VISIBLE) {
					mConnectButton.setVisibility(View.VISIBLE);
					mConnectButton.startAnimation(CalypsoAnimations.buttonFadeIn(mConnectButton));
				}

				if (mHBButton != null) {
					mHBButton.setVisibility(View.GONE);
				}

			}
			break;
		// Opens the troubleshooting pager at page 0. It resets the counters, dots and scroll
		// offset, shows the spinner and the first description, slides the scan image out and the
		// pager in, and schedules the first automatic page turn after 12 s.
		case TROUBLE_STATUS:
			mIsShowTroubleShootingAnimation = true;
			mScrollCount = 0;
            mStartIndex = 0;
			mLocationA.setAlpha(1.0f);
			mLocationB.setAlpha(0.5f);
            mLocationC.setAlpha(0.5f);
			// Posted so the scroll happens after the pager has been laid out.
			mScrollView.post(new Runnable() {
				
				@Override
				public void run() {
					mScrollView.smoothScrollTo(mStartIndex, 0);
				}
			});
			
			setBackUpEnabled(true);
			
			if (mNotFoundText != null) {
				mNotFoundText.setVisibility(View.GONE);
			}
			if (mChecking3in1ProgressBar != null) {
				mChecking3in1ProgressBar.setVisibility(View.GONE);
			}
			if (mCheckingHealth != null) {
				mCheckingHealth.setVisibility(View.GONE);
			}
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			if (mHeadLine != null) {
				CharSequence charSequence = getTroubleShootingDescription(1);
				setTroubleShootingAndDecriptionSecondAnimation(
						AppResources.string.wardrobe_cb_oobe_description_of_trouble_shooting_title, charSequence);
			}

			if (mNextButton != null) {
				mNextButton.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_try_again));
				if (mNextButton.getVisibility() == View.VISIBLE) {
					mNextButton.setAnimation(CalypsoAnimations.buttonFadeOut(mNextButton));
				}
			}

            if (mScanImageGroup != null) {
                mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
                Animation mCatchTroubleShootingAnimation = CalypsoAnimations.scanImageOut();
                mCatchTroubleShootingAnimation.setAnimationListener(new AnimationListener() {
                    
                    @Override
                    public void onAnimationStart(Animation animation) {
                        
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mIsShowTroubleShootingAnimation) {
                            mScanImageGroup.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                mScanImageGroup.startAnimation(mCatchTroubleShootingAnimation);
            }

			if (mDotGroup != null) {
				mDotGroup.setVisibility(View.VISIBLE);
			}

			if (mScrollView != null) {
				mScrollView.setVisibility(View.VISIBLE);
				mScrollView.startAnimation(CalypsoAnimations.pagerSlideIn(mScanImageGroup.getMeasuredWidth()));
			}

			if (mLearnMoreButton != null) {
				mLearnMoreButton.setVisibility(View.GONE);
			}

			if (mConnectButton != null && mConnectButton.getVisibility() == View.VISIBLE) {
				mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
			}

			if (mHBButton != null) {
				mHBButton.setVisibility(View.GONE);
			}
			mHandler.postDelayed(mDemoTroubleShootingRunnable, SHOW_TROUBLE_SHOOTING_TIME);
			break;
		case CONNECT_BAND:
			// Reset runnable.
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			if (mNotFoundText != null) {
				mNotFoundText.setVisibility(View.GONE);
			}
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			if (mHeadLine != null) {
			}
			if (mDescriptionSecond != null) {
				mDescriptionSecond.setVisibility(View.VISIBLE);
			}
			if (mNextButton != null && mNextButton.getVisibility() == View.VISIBLE) {
				mNextButton.startAnimation(CalypsoAnimations.buttonFadeOut(mNextButton));
			}

			if (mLearnMoreButton != null) {
				mLearnMoreButton.setVisibility(View.GONE);
			}

			if (mConnectButton != null && mConnectButton.getVisibility() == View.VISIBLE) {
				mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
			}

			if (mHBButton != null) {
				mHBButton.setVisibility(View.GONE);
			}
			break;
		// The search failed. If the spinner is showing, it fades out first and the try-again
		// button appears when the fade ends; otherwise the button appears at once. If the
		// try-again button was already visible, the connect button is faded out instead.
		case CANNOT_FIND_BAND:
			setBackUpEnabled(true);
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			if (mNotFoundText != null) {
				mNotFoundText.setVisibility(View.GONE);
			}
			if (mChecking3in1ProgressBar != null) {
				mChecking3in1ProgressBar.setVisibility(View.GONE);
			}
			if (mCheckingHealth != null) {
				mCheckingHealth.setVisibility(View.GONE);
			}
			if (mProgressBar.getVisibility() == View.VISIBLE) {
				Animation mAnimation = CalypsoAnimations.progressFadeOut();
				mProgressBar.startAnimation(mAnimation);
				mAnimation.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						mProgressBar.setVisibility(View.GONE);
						if (mNextButton.getVisibility() != View.VISIBLE) {
							mNextButton.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_try_again));
							mNextButton.setVisibility(View.VISIBLE);
							mNextButton.startAnimation(CalypsoAnimations.buttonFadeIn(mNextButton));
						} else if (mConnectButton.getVisibility() == View.VISIBLE){
							mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
						}
					}
				});
			} else {
				if (mNextButton.getVisibility() != View.VISIBLE) {
					mNextButton.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_try_again));
					mNextButton.setVisibility(View.VISIBLE);
					mNextButton.startAnimation(CalypsoAnimations.buttonFadeIn(mNextButton));
				} else if (mConnectButton.getVisibility() == View.VISIBLE){
					mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
				}
			}

            if (mHeadLine != null) {
                setHeadlineAndDecriptionSecondAnimation(
                		AppResources.string.wardrobe_cb_oobe_description_of_cannot_find_band,
                		AppResources.string.wardrobe_cb_oobe_content_of_cannot_find_band);
            }

            if (mScanImageGroup != null) {
				// The disabled image marks the failed search.
				mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render_diabled);
				mScanImageGroup.setVisibility(View.VISIBLE);
            }

			if (mDotGroup != null) {
                mDotGroup.setVisibility(View.GONE);
            }

			if (mScrollView != null) {
                mScrollView.setVisibility(View.GONE);
            }

			if (mLearnMoreButton != null) {
                mLearnMoreButton.setVisibility(View.GONE);
            }

			if (mHBButton != null) {
                mHBButton.setVisibility(View.GONE);
            }
			break;
		// Search screen. Before the first window focus, it hides the headline, text and image so
		// onWindowFocusChanged can slide them in. After the first focus, whichever button is
		// visible fades out and the spinner fades in once that fade ends.
		case SEARCH_STATUS:
			setBackUpEnabled(true);
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			if (mEntranceType == CalypsoConstants.Entrance.POST_OOBE.getValue()) {
				setOOBEActionBarTitle(false);
			}
			if (mFirstAnimation) {
				if (mNotFoundText != null) {
					mNotFoundText.setVisibility(View.GONE);
				}
				if (mChecking3in1ProgressBar != null) {
					mChecking3in1ProgressBar.setVisibility(View.GONE);
				}
				if (mCheckingHealth != null) {
					mCheckingHealth.setVisibility(View.GONE);
				}
				if (mHeadLine != null) {
					mHeadLine.setText(getString(AppResources.string.wardrobe_cb_oobe_headline_description_looking_for_band));
					mHeadLine.setVisibility(View.INVISIBLE);
					mDescriptionSecond
							.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_searching_remind));
					mDescriptionSecond.setVisibility(View.INVISIBLE);
				}

				if (mScanImageGroup != null) {
					// mFirst3in1 keeps the image that the box animation is showing; it is used
					// once and then cleared.
					if (!mFirst3in1) {
						mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
						mScanImageGroup.setVisibility(View.INVISIBLE);
					} else {
						mFirst3in1 = false;
					}
				}

				if (mDotGroup != null) {
					mDotGroup.setVisibility(View.GONE);
				}

				if (mScrollView != null) {
					mScrollView.setVisibility(View.GONE);
				}

				if (mLearnMoreButton != null) {
					mLearnMoreButton.setVisibility(View.GONE);
				}
				
				// While the entry animation is still pending, a visible button stays visible. The
				// spinner is shown only when the try-again button is the visible one.
				if (mConnectButton.getVisibility() == View.VISIBLE){
				    mConnectButton.setVisibility(View.VISIBLE);
				    mProgressBar.setVisibility(View.GONE);
				} else if (mNextButton.getVisibility() == View.VISIBLE) {
					mNextButton.setVisibility(View.VISIBLE);
					mProgressBar.setVisibility(View.VISIBLE);
				} else {
					mProgressBar.setVisibility(View.GONE);
				}

				if (mHBButton != null) {
					mHBButton.setVisibility(View.GONE);
				}
			} else {
				if (mNotFoundText != null) {
					mNotFoundText.setVisibility(View.GONE);
				}
				if (mChecking3in1ProgressBar != null) {
					mChecking3in1ProgressBar.setVisibility(View.GONE);
				}
				if (mCheckingHealth != null) {
					mCheckingHealth.setVisibility(View.GONE);
				}
				if (mHeadLine != null) {
					if (mIsFirstSearch) {
						mHeadLine.setText(getString(AppResources.string.wardrobe_cb_oobe_headline_description_looking_for_band));
						mHeadLine.startAnimation(CalypsoAnimations.textFadeIn(mHeadLine));
						mDescriptionSecond
								.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_searching_remind));
						mDescriptionSecond.setVisibility(View.VISIBLE);
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								mDescriptionSecond.startAnimation(CalypsoAnimations.textFadeIn(mDescriptionSecond));								
							}
						}, 100);
						mIsFirstSearch = false;
					} else {
						setHeadlineAndDecriptionSecondAnimation(
								AppResources.string.wardrobe_cb_oobe_headline_description_looking_for_band,
								AppResources.string.wardrobe_cb_oobe_description_of_searching_remind);
					}
				}
				if (mScanImageGroup != null) {
					if (!mFirst3in1) {
						mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
						mScanImageGroup.setVisibility(View.VISIBLE);
					} else {
						mFirst3in1 = false;
					}
				}

				if (mDotGroup != null) {
					mDotGroup.setVisibility(View.GONE);
				}

				if (mScrollView != null) {
					mScrollView.setVisibility(View.GONE);
				}

				if (mLearnMoreButton != null) {
					mLearnMoreButton.setVisibility(View.GONE);
				}

				// The spinner is started from the fade-out listener, so it appears only after the
				// button has gone.
				if (mConnectButton.getVisibility() == View.VISIBLE) {
					Animation animation = CalypsoAnimations
							.buttonFadeOut(mConnectButton);
					animation.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {}
						
						@Override
						public void onAnimationRepeat(Animation animation) {}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							if (mProgressBar != null) {
								mProgressBar.setVisibility(View.VISIBLE);
								mProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
							}
							mConnectButton.setVisibility(View.INVISIBLE);
						}
					});
					mConnectButton.startAnimation(animation);
				} else if (mNextButton.getVisibility() == View.VISIBLE) {
					Animation animation = CalypsoAnimations.buttonFadeOut(mNextButton);
					mNextButton.startAnimation(animation);
					animation.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (mProgressBar != null) {
								mProgressBar.setVisibility(View.VISIBLE);
								mProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
							}
							mNextButton.setVisibility(View.INVISIBLE);
						}
					});
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
				}

				if (mHBButton != null) {
					mHBButton.setVisibility(View.GONE);
				}
			}
			break;
		// Connecting screen; back is disabled. If the pager is visible, it slides out by the
		// display width and the scan image returns when that slide ends; otherwise the image is
		// shown at once. The spinner is made visible and faded in only when it is GONE, so a
		// spinner already shown during the search is not restarted.
		case CONNECTING_STATUS:
			setBackUpEnabled(false);
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			if (mNotFoundText != null) {
				mNotFoundText.setVisibility(View.GONE);
			}
			if (mChecking3in1ProgressBar != null) {
				mChecking3in1ProgressBar.setVisibility(View.GONE);
			}
			if (mCheckingHealth != null) {
				mCheckingHealth.setVisibility(View.GONE);
			}
			if (mHeadLine != null) {
				setHeadlineAndDecriptionSecondAnimation(
				        AppResources.string.wardrobe_cb_oobe_headline_description_connecting_to_band,
				        AppResources.string.wardrobe_cb_oobe_description_of_connecting_remind);
			}

			if (mDotGroup != null) {
                mDotGroup.setVisibility(View.GONE);
            }
			
			if (mScrollView != null) {
                
            }
			
			if (mScrollView.getVisibility() == View.VISIBLE) {
			    DisplayMetrics dm = new DisplayMetrics();
	            getWindowManager().getDefaultDisplay().getMetrics(dm);
	            Animation animation = CalypsoAnimations.pagerSlideOut(dm.widthPixels);
	            animation.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
		                mScrollView.setVisibility(View.GONE);
			            mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
			            mScanImageGroup.setVisibility(View.VISIBLE);
			            Animation mConnectingAnimation = CalypsoAnimations.scanImageIn();
			            mScanImageGroup.startAnimation(mConnectingAnimation);
					}
				});
	            mScrollView.startAnimation(animation);
            } else {
                mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
                mScanImageGroup.setVisibility(View.VISIBLE);
            }

			if (mLearnMoreButton != null) {
				mLearnMoreButton.setVisibility(View.GONE);
			}

			if (mConnectButton.getVisibility() == View.VISIBLE) {
				Animation animation = CalypsoAnimations
						.buttonFadeOut(mConnectButton);
				animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {}

					@Override
					public void onAnimationRepeat(Animation animation) {}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (mProgressBar.getVisibility() == View.GONE) {
							mProgressBar.setVisibility(View.VISIBLE);
							mProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
						}
						mConnectButton.setVisibility(View.INVISIBLE);
					}
				});
				mConnectButton.startAnimation(animation);
			} else if (mNextButton.getVisibility() == View.VISIBLE) {
				Animation animation = CalypsoAnimations.buttonFadeOut(mNextButton);
				mNextButton.startAnimation(animation);
				animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (mProgressBar.getVisibility() == View.GONE) {
							mProgressBar.setVisibility(View.VISIBLE);
							mProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
						}
						mNextButton.setVisibility(View.INVISIBLE);
					}
				});
			} else {
				if (mProgressBar.getVisibility() == View.GONE) {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
				}
			}

			if (mHBButton != null) {
				mHBButton.setVisibility(View.GONE);
			}
			break;
		case PAIRING_STATUS:
			setBackUpEnabled(false);
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			if (mNotFoundText != null) {
				mNotFoundText.setVisibility(View.GONE);
			}
			if (mChecking3in1ProgressBar != null) {
				mChecking3in1ProgressBar.setVisibility(View.GONE);
			}
			if (mCheckingHealth != null) {
				mCheckingHealth.setVisibility(View.GONE);
			}
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			if (mHeadLine != null) {
			}
			if (mDescriptionSecond != null) {
				mDescriptionSecond.setVisibility(View.GONE);
			}
			if (mNextButton != null && mNextButton.getVisibility() == View.VISIBLE) {
				mNextButton.startAnimation(CalypsoAnimations.buttonFadeOut(mNextButton));
			}

			if (mScanImageGroup != null) {
				mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
				mScanImageGroup.setVisibility(View.VISIBLE);
			}

			if (mDotGroup != null) {
				mDotGroup.setVisibility(View.GONE);
			}

			if (mScrollView != null) {
				mScrollView.setVisibility(View.GONE);
			}

			if (mLearnMoreButton != null) {
				mLearnMoreButton.setVisibility(View.GONE);
			}

			if (mConnectButton != null && mConnectButton.getVisibility() == View.VISIBLE) {
				mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
			}

			if (mHBButton != null) {
				mHBButton.setVisibility(View.GONE);
			}
			break;
		// Connected screen, used by the 3in1 flow and by a REQUEST_PERMISSION result. Before the
		// first focus, the checking spinner and text are INVISIBLE rather than GONE, so they keep
		// their layout space and onWindowFocusChanged can fade the spinner in.
		case FINISH_STATUS:
			setBackUpEnabled(false);
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			if (mFirstAnimation) {
				if (mNotFoundText != null) {
					mNotFoundText.setVisibility(View.GONE);
				}
				if (mChecking3in1ProgressBar != null) {
					mChecking3in1ProgressBar.setVisibility(View.INVISIBLE);
				}
				if (mCheckingHealth != null) {
					mCheckingHealth.setVisibility(View.INVISIBLE);
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				if (mHeadLine != null) {
					mHeadLine.setText(getString(AppResources.string.wardrobe_cb_oobe_headline_description_band_connected));
					mHeadLine.setVisibility(View.VISIBLE);
					mDescriptionSecond.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_connect_complete_remind));
					mDescriptionSecond.setVisibility(View.VISIBLE);
				}
				if (mNextButton != null && mNextButton.getVisibility() == View.VISIBLE) {
					mNextButton.startAnimation(CalypsoAnimations.buttonFadeOut(mNextButton));
				}

				if (mScanImageGroup != null) {
					mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
					mScanImageGroup.setVisibility(View.VISIBLE);
				}

				if (mDotGroup != null) {
					mDotGroup.setVisibility(View.GONE);
				}

				if (mScrollView != null) {
					mScrollView.setVisibility(View.GONE);
				}

				if (mLearnMoreButton != null) {
					mLearnMoreButton.setVisibility(View.GONE);
				}

				if (mConnectButton != null && mConnectButton.getVisibility() == View.VISIBLE) {
					mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
				}

				if (mHBButton != null) {
					mHBButton.setVisibility(View.GONE);
				}
			} else {
				if (mNotFoundText != null) {
					mNotFoundText.setVisibility(View.GONE);
				}
				if (mChecking3in1ProgressBar != null) {
					mChecking3in1ProgressBar.setVisibility(View.VISIBLE);
					mChecking3in1ProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				if (mHeadLine != null) {
					mHeadLine.setText(getString(AppResources.string.wardrobe_cb_oobe_headline_description_band_connected));
					mHeadLine.startAnimation(CalypsoAnimations.textFadeIn(mHeadLine));
					mDescriptionSecond.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_connect_complete_remind));
					mDescriptionSecond.setVisibility(View.VISIBLE);
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mDescriptionSecond.startAnimation(CalypsoAnimations.textFadeIn(mDescriptionSecond));
						}
					}, 100);
				}
				if (mNextButton != null && mNextButton.getVisibility() == View.VISIBLE) {
					mNextButton.startAnimation(CalypsoAnimations.buttonFadeOut(mNextButton));
				}

				if (mScanImageGroup != null) {
					mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
					mScanImageGroup.setVisibility(View.VISIBLE);
				}

				if (mDotGroup != null) {
					mDotGroup.setVisibility(View.GONE);
				}

				if (mScrollView != null) {
					mScrollView.setVisibility(View.GONE);
				}

				if (mLearnMoreButton != null) {
					mLearnMoreButton.setVisibility(View.GONE);
				}

				if (mConnectButton != null && mConnectButton.getVisibility() == View.VISIBLE) {
					mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
				}

				if (mHBButton != null) {
					mHBButton.setVisibility(View.GONE);
				}
			}
			break;
		case COMPLETE_STATUS:
			setBackUpEnabled(false);
			mHandler.removeCallbacks(mDemoTroubleShootingRunnable);
			if (mNotFoundText != null) {
				mNotFoundText.setVisibility(View.GONE);
			}
			if (mChecking3in1ProgressBar != null) {
				mChecking3in1ProgressBar.setVisibility(View.GONE);
			}
			if (mCheckingHealth != null) {
				mCheckingHealth.setVisibility(View.GONE);
			}
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
			if (mHeadLine != null) {
				mHeadLine.setText(getString(AppResources.string.wardrobe_cb_oobe_headline_description_band_connected));
			}
			if (mDescriptionSecond != null) {
				mDescriptionSecond.setVisibility(View.VISIBLE);
			}
			if (mNextButton != null && mNextButton.getVisibility() == View.VISIBLE) {
				mNextButton.startAnimation(CalypsoAnimations.buttonFadeOut(mNextButton));
			}

			if (mScanImageGroup != null) {
				mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
				mScanImageGroup.setVisibility(View.VISIBLE);
			}

			if (mDotGroup != null) {
				mDotGroup.setVisibility(View.GONE);
			}

			if (mScrollView != null) {
				mScrollView.setVisibility(View.GONE);
			}

			if (mLearnMoreButton != null) {
				mLearnMoreButton.setVisibility(View.GONE);
			}

			if (mConnectButton != null && mConnectButton.getVisibility() == View.VISIBLE) {
				mConnectButton.startAnimation(CalypsoAnimations.buttonFadeOut(mConnectButton));
			}

			if (mHBButton != null) {
				mHBButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	private void startBluetooth() {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		startActivityForResult(intent, REQUEST_ENABLE_BT);
		Logger.verbose(TAG, "ACTION_REQUEST_ENABLE");
	}

	/**
	 * Only peer discovery is stopped here; the BLE scan listener stays registered while the page
	 * is paused.
	 */
	@Override
	protected void onPause() {
		mIsOnPause = true;

		if (BluetoothHelper.getController(this).stopPeerDiscovery()) {
			Logger.error(TAG, "[onPause] stopPeerDiscovery success!");
		} else {
			Logger.error(TAG, "[onPause] stopPeerDiscovery failed!");
		}

		super.onPause();
	}

	@Override
	public String getActionBarTitle() {
		return getString(AppResources.string.wardrobe_cb_oobe_action_bar_title);
	}

    /**
     * Any broadcast, even one with a null intent, cancels the 30 s bond error timeout. The
     * bond-state extras default to 0, which matches none of BOND_NONE, BOND_BONDING or
     * BOND_BONDED, so a broadcast without them changes nothing. BOND_BONDED hands the address to
     * OnConnectionReady. BOND_NONE after BOND_BONDING means pairing failed: after 3 s the page
     * shows CANNOT_FIND_BAND or, if paused, sets mIsBackground so that onResume scans again.
     */
    @Override
	public void onReceive(Context context, Intent intent) {
		mHandler.removeMessages(MSG_CONNECTED_ERROR);
		if (intent == null) {
			Logger.error(TAG, "onRecevie: intent is null.");
			return;
		}

		String action = intent.getAction();
		Logger.info(TAG, "action:" + action);
		BluetoothDevice device;
		int currentBondState;
		int prevBondState;
		AppSettings appSettings = AppSettings.GetInstance();
		appSettings.getLastDeviceAddress();

		if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
		} else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
			mIsOnResume = true;
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) || BluetoothDevice.ACTION_FOUND.equals(action)) {
		} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			mIsOnResume = false;
			device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			currentBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
			prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, 0);
			Logger.info(TAG, "currentBondState: " + currentBondState);
			switch (currentBondState) {
			case BluetoothDevice.BOND_BONDED:
				isBondCall = false;
				bondingDevice = null;
				Logger.debug(TAG, "BluetoothDevice.BOND_BONDED");

				// Set should update step goal from server.
				StepGoalUtils.setShouldUpdateStepGoalFromServer(this, true);

				OnConnectionReady(device.getAddress());
				break;
			case BluetoothDevice.BOND_BONDING:
				Logger.verbose(TAG, "BluetoothDevice.BOND_BONDING");
				break;
			case BluetoothDevice.BOND_NONE:
				mHandler.removeMessages(MSG_WAIT_BAND_CONNECT);
				isBondCall = false;
				bondingDevice = null;
				mIsFirstScan = false;
				Logger.debug(TAG, "BluetoothDevice.BOND_NONE");
				if (prevBondState == BluetoothDevice.BOND_BONDING) {
					Logger.error(TAG, "BT paring failed");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (!mIsOnPause) {
								initLayoutContent(CANNOT_FIND_BAND);
							} else {
								mIsBackground = true;
							}
							Logger.debug(TAG, "mIsOnPause : " + mIsOnPause + ", mIsBackground : " + mIsBackground);
						}
					}, 3000);
				}

				break;
			}
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action) && 
				PeerManager.bleEnabled && 
				PeerManager.mode == PeerManager.Mode.CONNECT_TO_DEVICE && 
				mIsBLEConnect) {
			mIsBLEConnect = false;
			device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			OnConnectionReady(device.getAddress());
		}
	}

	/**
	 * Every handled message returns false. MSG_WAIT_BAND_CONNECT ends the page when no channel
	 * opened within 20 s. MSG_CONNECTED_ERROR shows the failed-search screen.
	 * MSG_CHECK_3IN1_DEVICE finishes the 3in1 flow with an empty address pair.
	 * MSG_TROUBLE_SHOOTING opens the pager once and lengthens later scans to 12 s.
	 * MSG_CONNECTED_PETRA starts the delayed firmware check.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_WAIT_BAND_CONNECT:
			Logger.error(
					TAG,
					"MSG_WAIT_BAND_CONNECT timeout"
							+ ", Notification service is enable : "
							+ NotificationService.isEnableService());
			setResult(473456482);
			finishToNextPage();
			break;
		case MSG_CONNECTED_ERROR:
			// The handler already runs on the main looper, so runOnUiThread runs this at once.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
                    Logger.error(TAG, "send the connect error toast time out");
                    initLayoutContent(CANNOT_FIND_BAND);
                }
			});
			break;
		case MSG_CHECK_3IN1_DEVICE:
			Pair<String, String> mPair = Pair.create("", "");
			finish3in1(mPair);
			break;
		case MSG_TROUBLE_SHOOTING:
		    Logger.error(TAG, "MSG_TROUBLE_SHOOTING : " + mIsFirstShowTrouble);
		    if (mIsFirstShowTrouble) {
		        mIsFirstShowTrouble = false;
		        BAND_SEARCH_TIME = TROUBLE_SHOOTING_SEARCH_TIME;
		        initLayoutContent(TROUBLE_STATUS);
            }
		    break;
		case MSG_CONNECTED_PETRA:
		    Logger.verbose(TAG, "MSG_CONNECTED_PETRA");
		    OOBECompleted();
		    break;
		default:
			break;
		}

		return false;
	}
	/**
	 * Builds an active data source for the band from its address, its advertised name, and the
	 * serial number and firmware version stored for that address, with a fixed device descriptor.
	 * It then submits the source; the result comes back through callback.
	 */
	private void createDataSource(String deviceMac, String deviceName, final CreateCallback<DataSource> callback) {
        DataSourceManagerImpl dataSourceManager = (DataSourceManagerImpl)CompanionApplication.getInstance().getUASDK().getDataSourceManager();
        String deviceSerialno = AppSettings.GetInstance().getDeviceSerialno(deviceMac);
        String deviceFirmware = AppSettings.GetInstance().getDeviceFirmware(deviceMac);
        DataSource newDataSource = new DataSourceBuilder()
                .setActive(true)
                .setAdvertisedName(deviceName)
                .setBluetoothDeviceAddress(deviceMac)
                .setDevice(new DeviceImpl(null, "underarmour", null, "band-v1"))
                .setSerialNumber(deviceSerialno)
                .setFirmwareVersion(deviceFirmware)
                .build();

        dataSourceManager.createDataSource(newDataSource, callback);
    }

    /**
     * Requests an ACTIVITY priority and a SLEEP priority for the new source. Both report to the
     * same callback, which moves on only after both succeed. A null source or a null reference
     * fails the onboarding step right away.
     */
    private void createDataSourcePriorities(DataSource dataSource, final CreateCallback<DataSourcePriority> callback) {
        if (dataSource == null || dataSource.getRef() == null) {
            failOobe();
            return;
        }

        DataSourcePriorityManager dataSourcePriorityManager = CompanionApplication.getInstance().getUASDK().getDataSourcePriorityManager();
        dataSourcePriorityManager.createDataSourcePriority(DataSourcePriority.Type.ACTIVITY, dataSource.getRef(), callback);
        dataSourcePriorityManager.createDataSourcePriority(DataSourcePriority.Type.SLEEP, dataSource.getRef(), callback);
    }

    /**
     * Submits a copy of the source marked inactive; a failure is only logged.
     */
    private void deactivateDataSource(DataSource dataSource) {
        DataSource inactiveDataSource = new DataSourceBuilder(dataSource).setActive(false).build();
        DataSourceManagerImpl dataSourceManager = (DataSourceManagerImpl)CompanionApplication.getInstance().getUASDK().getDataSourceManager();
        dataSourceManager.updateDataSource(inactiveDataSource, new SaveCallback<DataSource>() {

            @Override
            public void onSaved(DataSource resource, UaException e) {
                if (e != null) {
                    Logger.error(TAG, "Unable to Deactivate Data Source", e);
                }
            }
        });
    }

    /**
     * Failure exit for data-source setup: it resets the device, then finishes with the same result
     * code the dialogs use for skipping.
     */
    private void failOobe() {
        // RESET DEVICE
        resetUtils.resetDevice(this);
        setResult(556883);
        finishToNextPage();
    }

    /**
     * Exit after both priorities exist: it records the connected source and the serial-number flag
     * for the last address, then finishes with its own result code.
     */
    private void proceedToNextOobeScreen(DataSource dataSource) {
        AppSettings appSettings = AppSettings.GetInstance();
        appSettings.setConnectedCB(dataSource);
        appSettings.setSerialNumberFixApplied(appSettings.getLastDeviceAddress());

        setResult(987456423);
        finishToNextPage();
    }

    /**
     * Set by the data-source callback before the priorities are requested. The priority callback
     * reads it to move on or to deactivate the source.
     */
    private DataSource mDataSource;
    /**
     * Each callback instance tracks which of the two priority types has arrived, so the order of
     * the two responses does not matter: ACTIVITY then SLEEP, or the reverse, both move on at the
     * second response. Any error deactivates mDataSource and fails the step.
     */
    private CreateCallback<DataSourcePriority> getCreateDataSourcePriorityCallback() {
        final CreateCallback<DataSourcePriority> callback = new CreateCallback<DataSourcePriority>() {
            boolean activityPriorityCreated;
            boolean sleepPriorityCreated;

            @Override
            public void onCreated(DataSourcePriority resource, UaException e) {
                if (e != null) {
                    Logger.error(TAG, "Error Creating Data Source Priorities", e);
                    deactivateDataSource(mDataSource);
                    failOobe();
                    return;
                }

                if (resource.getType() == DataSourcePriority.Type.ACTIVITY) {
                    activityPriorityCreated = true;
                } else if (resource.getType() == DataSourcePriority.Type.SLEEP){
                    sleepPriorityCreated = true;
                }

                // Once both data source priorities are created, proceed
                if (activityPriorityCreated && sleepPriorityCreated) {
                    proceedToNextOobeScreen(mDataSource);
                }
            }
        };

        return callback;
    }
    /**
     * On success, it stores the source in mDataSource and chains to createDataSourcePriorities
     * with the priority callback passed in.
     */
    private CreateCallback<DataSource> getCreateDataSourceCallback(final CreateCallback<DataSourcePriority> dataSourcePriorityCreateCallback) {
        final CreateCallback<DataSource> callback = new CreateCallback<DataSource>() {
            @Override
            public void onCreated(DataSource resource, UaException e) {
                if (e != null) {
                    Logger.error(TAG, "Error Creating Data Source", e);
                    failOobe();
                    return;
                }

                mDataSource = resource;
                createDataSourcePriorities(mDataSource, dataSourcePriorityCreateCallback);
            }
        };

        return callback;
    }

	/**
	 * The channel opened in time, so the 20 s wait is cancelled and registration starts.
	 */
	@Override
	public void OnChannelConnected(MessageChannel channel) {
		Logger.info(TAG, "OnChannelConnected");
		mHandler.removeMessages(MSG_WAIT_BAND_CONNECT);
		registerDataSource();
	}

   @Override
	public void OnChannelDisconnected(MessageChannel channel, Exception error) {
        
    }

    @Override
    public void OnChannelReceivedMessage(MessageChannel channel,
            ChannelMessage data) {
        
    }

    /**
     * Runs on a worker thread. After asking the band for skin and user info, it registers a
     * one-shot listener for the software info response and only then sends the request, so a fast
     * reply is not missed. On the first response the listener unregisters itself and creates the
     * data source, which starts the callback chain.
     */
    private void registerDataSource(){

        new Thread(new Runnable() {

			@Override
			public void run() {
                // Check skin info.
                CommonUtils.requestSkinInfo(ConnectionUtils.getInstance());
                CommonUtils.checkUserInfo(ConnectionUtils.getInstance());
                final String addr = AppSettings.GetInstance().getLastDeviceAddress();

                final CreateCallback<DataSourcePriority> callback = getCreateDataSourcePriorityCallback();
                final CreateCallback<DataSource> dataSourceCreateCallback = getCreateDataSourceCallback(callback);
                SystemCompanion.registerSWInfoRespListener(new FirmwareUpdateUtils.SWInfoRespListener() {
                    @Override
                    public void onSWInfoResp(Intent intent) {
                        SystemCompanion.unregisterSWInfoRespListener(this);
                        // Create datasource.
                        String name = AppSettings.GetInstance().getDeviceName(addr);
                        createDataSource(addr, name, dataSourceCreateCallback);
                    }
                });

                ((SystemCompanion) CommonDispatcher.getInstance().getCompanion("system"))
                        .requestSWInfo(addr);
			}
        }).start();
	}
	
	/**
	 * Waits 3 s, then starts the firmware update check service.
	 */
	private void OOBECompleted() {
        mHandler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                startFirstFOTACheck();
            }
        }, 3000);
    }
	
	private void startFirstFOTACheck() {
        Intent mIntent = new Intent();
        mIntent.putExtra("start_from_alarm", true);
        mIntent.setClass(this.getApplicationContext(), CheckFirmwareUpdateService.class);
        startService(mIntent);
    }

	@Override
	public void onChannelStateChanged(MessageChannel channel, MessageChannel.State old_state,
            MessageChannel.State new_state) {
        
    }
    
	/**
	 * Returning from the enable-Bluetooth request starts a new scan, whatever the result code. For
	 * the permission screen (1001), a grant sets mIsFirstScan so the next onResume chooses the
	 * first screen again, a denial finishes the page, and a null result does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_ENABLE_BT:
			Logger.verbose(TAG, "REQUEST_ENABLE_BT : " + resultCode);
			scanBandDevice();
			break;
		case REQUEST_PERMISSION:
			if (resultCode == RESULT_OK) {
				initLayoutContent(FINISH_STATUS);
			}
			break;
		case 1001:
            boolean granted = false;
            if (data != null) {
                granted = data.getBooleanExtra("key_permission_result", false);
                Logger.debug(TAG, "request permission result : " + granted);
                if (granted) {
                    mIsFirstScan = true;
                } else {
                    finish();
                }
            }
            break;
		default:
			break;
		}
	}

	/**
	 * Arms the 12 s troubleshooting message before anything else; if the adapter is off, the
	 * message is removed and the Bluetooth dialog is shown. On the BLE path, a running scan makes
	 * this call do nothing, the listener is created once and reused, and the scan runs for
	 * BAND_SEARCH_TIME. On the legacy path, mStopDiscoveryRunnable stops discovery after 12 s, and
	 * it is posted only if discovery started.
	 */
	private void startScanningBand() {
	    mHandler.sendEmptyMessageDelayed(MSG_TROUBLE_SHOOTING, SHOW_TROUBLE_SHOOTING_TIME);
		BluetoothController controller = BluetoothHelper.getController(this);
		if (controller.getState() != BluetoothController.AdapterState.On) {
			Logger.info(
					TAG,
					"Current state != BluetoothAdapter.STATE_ON");
			mHandler.removeMessages(MSG_TROUBLE_SHOOTING);
			try {
				mOpenBlueToothDialog.show();
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
			return;
		}
		if (!PeerManager.useLegacyDiscovery()) {
			if (mIsScaning) {
			    Logger.verbose(TAG, "still scan, skip");
				return;
			}

			clearDeviceList();
			Logger.info(TAG,
					"[ConnWizard] startPeerDiscover for BLE");
			mIsScaning = true;
			if (mScanListener == null) {
                mScanListener = new CBScanListener();                
            } else {
                Logger.verbose(TAG, "[startScanningBand] mScanListener not null");
            }
			// The scan length is read at each call, so a change to BAND_SEARCH_TIME applies from
			// the next scan.
			controller.startScan(PeerServiceIds.getServiceIds(), mScanListener, BAND_SEARCH_TIME);
		} else {
			clearDeviceList();
			if (!controller.startPeerDiscovery((DeviceFilter) null, (ScanListener) null)) {
                Logger.error(TAG,
                        "StartPeerDiscovery " + "failed!");
            } else {
            	mHandler.postDelayed(mStopDiscoveryRunnable, 12000);
            }
			Logger.verbose(TAG, "postDelayed mStopDiscoveryRunnable");
		}
	}

	private void clearDeviceList() {
		mDeviceList.clear();
	}

	/**
	 * Scan callbacks move to the UI thread before they touch mDeviceList or run scanFinish, and
	 * scanFinish reads the list on that same thread.
	 */
	private class CBScanListener implements ScanListener {
		@Override
		public void onScanStateChange(ScanListener.ScanState state, Exception exception) {
			Logger.verbose(
					TAG,
					"[connWizard] onScanStateChange : " + state);
			// SCAN_STOP runs scanFinish only while mIsScaning is set, so a stop caused by
			// mStopDiscoveryRunnable is ignored.
			if (state == ScanListener.ScanState.SCAN_STOP) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mIsScaning) {
							scanFinish();
						}
					}
				});
			} else if (state == ScanListener.ScanState.SCAN_SCANING) {
			}
		}

		@Override
		public void onPeersFound(final Peer[] peers) {
			Logger.info(TAG,
					"[connWizard] onPeersFound");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each peer becomes a device row keyed by its address; a peer reported a
					// second time is skipped by the address equality in DeviceItem.
					for (Peer info : peers) {
						DeviceItem item = new DeviceItem(
								PeerConverter.toDevice(info), info.getName(), info.getAddress(), info.getRssi());
						
						Logger.verbose(TAG, "[connWizard] found " + info.getName() + ", " + info.getAddress());
						if (!mDeviceList.contains(item)) {
							mDeviceList.add(item);
						}
					}
				}
			});
		}
	}

	/**
	 * Ends a scan; nothing happens after onDestroy. An empty result opens the pager once and scans
	 * again after 1 s. A non-empty result cancels the troubleshooting message, sorts the list by
	 * signal, takes a snapshot and pairs with the first entry after 3 s.
	 */
	private void scanFinish() {
		mIsScaning = false;
		int deviceCount = mDeviceList.size();
		for (int i=0; i<deviceCount; i++) {
			DeviceItem item =  mDeviceList.get(i);
			try {
				Logger.verbose(TAG, " device item [" + i + "] : " + item.device.getName().toString());
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
		
		if (mIsDestory) {
    		return;
    	}
		
		if (deviceCount == 0) {
			if (mIsFirstShowTrouble) {
			    mIsFirstShowTrouble = false;
			    BAND_SEARCH_TIME = TROUBLE_SHOOTING_SEARCH_TIME;
			    initLayoutContent(TROUBLE_STATUS);
		    }
			clearDeviceList();
			ConnectionUtils.getInstance();
			mHandler.postDelayed(mScanDeviceRunnable, 1000);
		} else {
	        mHandler.removeMessages(MSG_TROUBLE_SHOOTING);
			// Strongest signal first, so entry 0 is the device that gets paired.
			Collections.sort(mDeviceList, mComparator);
			mTempDeviceList = new ArrayList<DeviceItem>(mDeviceList);
			initLayoutContent(CONNECTING_STATUS);
			mHandler.postDelayed(mPair2BandRunnable, 3000);
		}
	}
	
	/**
	 * Starts the next attempt. With two or more devices left from the last scan, the first entry,
	 * which was already tried, is dropped and the next one is paired without a new scan: [A, B, C]
	 * becomes [B, C], and B is paired after 3 s. With one device or none, it checks the
	 * permissions (permission screen, request 1001) and then GPS before starting a new scan.
	 */
	private void scanBandDevice() {
		int deviceCount = mDeviceList.size();
		
		if (deviceCount > 1) {
			DeviceItem item = mDeviceList.get(0);
			Logger.debug(TAG, "device name : " + item.device.getName());
			mDeviceList.remove(0);
			item.device.setPairingConfirmation(false);
			mTempDeviceList = new ArrayList<DeviceItem>(mDeviceList);
			initLayoutContent(CONNECTING_STATUS);
			mHandler.postDelayed(mPair2BandRunnable, 3000);
		} else {
			if (PermissionUtils.hasContactsLocationPhonePermissions(this)) {
				if (CalypsoUtils.isGpsEnabled(mContext)) {
					startScanBandDevice();
				} else {
					mOpenGPSDialog.show();
				}
			} else {
				startActivityForResult(PermissionUtils.getPermissionRequestIntent(mContext), 1001);
			}
		}
	}
	
	/**
	 * Draws the search screen, clears the list and starts the scan 1 s later.
	 */
	private void startScanBandDevice() {
		initLayoutContent(SEARCH_STATUS);
		clearDeviceList();
		ConnectionUtils.getInstance();
		mHandler.postDelayed(mScanDeviceRunnable, 1000);
	}
	
	/**
	 * Pairs with entry position of mTempDeviceList, which must exist. It cancels the
	 * troubleshooting message, re-arms the pager flag for the next search and restores the 5 s
	 * scan length. In connect-only mode the address goes straight to OnConnectionReady. Otherwise
	 * the name is saved for the address, discovery is stopped, a device already known as a peer is
	 * reset, and after 500 ms createBound runs with a fresh 30 s error timeout.
	 */
	private void pair2Band(int position, int failCount) {
		if (mIsDestory) {
		    Logger.debug(TAG, "pair2Band: mIsDestory is true");
		    return;
		}
	    mHandler.removeMessages(MSG_TROUBLE_SHOOTING);
		mIsFirstShowTrouble = true;
		BAND_SEARCH_TIME = DEAFULT_TIME;
		DeviceItem item = mTempDeviceList.get(position);
		if (PeerManager.connectOnly) {
			// connect only
			OnConnectionReady(item.subtext);
		} else {
			if (item != null && item.device != null && !item.isContent) {
				AppSettings.GetInstance()
						.setDeviceName(item.subtext, item.text);
				BluetoothHelper.getController(this).stopPeerDiscovery();

				if (isDeviceHavePeer(item.subtext)) {
					Logger.info(TAG, "isDeviceHavePeer");
					resetUtils.resetDevice(this);
				}

				if (mIsScaning) {
                    return;
                }
				
				// Each attempt, retries included, sends its own MSG_CONNECTED_ERROR; the next
				// broadcast removes all of them together.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mHandler.sendEmptyMessageDelayed(
								MSG_CONNECTED_ERROR,
								SPINNER_DIALOG_TIMEOUT);
						boolean result = createBound(item.device);
						Logger.debug(TAG, "pair2Band, createBound : "
								+ item.device.getName());
						// Retries: the first and second failures call pair2Band again, each after
						// another 500 ms; the third failure stops the loop.
						if (!result) {
							mFailCount++;
							Logger.error(TAG, "Create bound failed! try again : "
									+ mFailCount);
						}
						if (mFailCount < 3 && !result) {
							pair2Band(position, mFailCount);
						}
					}
				}, 500);

				if (mFailCount == 3) {
					Logger.error(TAG, "Create bound failed!");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							initLayoutContent(CANNOT_FIND_BAND);
						}
					}, 3000);
				}
			} else {
				Logger.error(TAG,
						"onItemClick: item or item.device is null");
			}
		}
	}
	
	/**
	 * Starts a fresh pairing run with the failure count at 0.
	 */
	private void pair2Band(int position) {
		mFailCount = 0;
		pair2Band(position, mFailCount);
	}

	/**
	 * True when the controller already lists a peer with this address for the service IDs; in
	 * connect-only mode it always returns false.
	 */
	private boolean isDeviceHavePeer(String targetDeviceId) {
		if (PeerManager.connectOnly) {
			return false;
		}
		List<Peer> peerList = BluetoothHelper.getController(this)
				.getPeers(PeerServiceIds.getServiceIds());
		for (Peer peer : peerList) {
			if (targetDeviceId.equals(peer.getAddress())) {
				return true;
			}

		}
		return false;

	}
	
	/**
	 * Bonds through the controller. A null device fails. A second call for the same object while
	 * its bond is in flight returns true without a new request; the comparison is by reference,
	 * not by address. The guard fields are cleared when the request does not start, so the next
	 * attempt can try again.
	 */
	@SuppressLint("NewApi")
	private boolean createBound(BluetoothDevice bdDevice) {
		if (bdDevice == null) {
			Logger.error(TAG, "createBound: bdDevice is null");
			return false;
		}

		Logger.info(TAG,
				"createBound: try to create bound " + bdDevice.getName());
		
		if (isBondCall && bdDevice == bondingDevice) {
			Logger.info(TAG, "isbonding");
			return true;
		}

		isBondCall = true;
		bondingDevice = bdDevice;
		BluetoothController controller = BluetoothHelper.getController(this);
		Logger.debug(TAG, "createBound: pair and create peer "
				+ bdDevice.getName());
		boolean started = controller.createBond(PeerConverter.fromDevice(bdDevice));
		if (!started) {
			isBondCall = false;
			bondingDevice = null;
		}
		return started;
	}
	
	/**
	 * Reached after a bond or in connect-only mode. It saves the address as the last device,
	 * reinitialises the settings, asks for a peer connection and gives the channel 20 s to open
	 * before MSG_WAIT_BAND_CONNECT ends the page.
	 */
	private void OnConnectionReady(String deviceId) {
		mIsPaired = true;
		Logger.debug(TAG, "OnConnectionReady: try to connect peer " + deviceId);
		AppSettings.GetInstance().setLastDeviceAddress(deviceId, true);
		CompanionService.initAppSettings(this);
		ConnectionUtils.getInstance().connectPeer(deviceId);
		mIsPairing = true;
		mHandler.sendEmptyMessageDelayed(MSG_WAIT_BAND_CONNECT, 20000);
	}
	
	private void startAccessPermission() {
		setResult(473426482);
		finishToNextPage();
	}
	
	private boolean isPaired(String address) {
		if (!TextUtils.isEmpty(address)) {
			for (Peer peer : ConnectionUtils.getWatchBondedDevices()) {
				if ((peer.getAddress()).equals(address)) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(AppResources.menu.oobe_menu, menu);
		// The skip item is inflated but kept hidden.
		mSkipItem = menu.findItem(AppResources.id.oobe_skip_menu);
		UpdateTextStyle(mSkipItem);
		mSkipItem.setVisible(false);
		return true;
	}

	/**
	 * Shows the skip dialog only if it has been built; every item click is reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuId = item.getItemId();
		if (menuId == AppResources.id.oobe_skip_menu) {
			try {
				if (mSkipDialog != null) {
					mSkipDialog.show();
				}
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
		return true;
	}
	
	/**
	 * When the page was opened from settings, back from search or troubleshooting returns to the
	 * intro page after 300 ms and is consumed. During the pairing, connecting, finish and complete
	 * states, back is swallowed. Any other state or key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            switch (mCurrentStatus) {
            case SEARCH_STATUS:
                if (mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue()) {
                    mHandler.postDelayed(mBack2FirstStatusRunnable, 300);
                } else {
                	return super.onKeyDown(keyCode, event);
                }
                break;
            case PAIRING_STATUS:
            case CONNECTING_STATUS:
            case COMPLETE_STATUS:
            case FINISH_STATUS:
                break;
            case TROUBLE_STATUS:
                if (mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue()) {
                    mHandler.postDelayed(mBack2FirstStatusRunnable, 300);
                } else {
                	return super.onKeyDown(keyCode, event);
                }
                break;
            default:
            	return super.onKeyDown(keyCode, event);
            }
            break;
        default:
        	return super.onKeyDown(keyCode, event);
        }
		
		return false;
	}
	
	/**
	 * Same mapping for the action bar back image, except that all other states, connecting
	 * included, get the default handling.
	 */
	@Override
	protected void onBackImagePressed() {
		Logger.verbose(TAG, "onBackImagePressed");
		switch (mCurrentStatus) {
        case SEARCH_STATUS:
            if (mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue()) {
                mHandler.postDelayed(mBack2FirstStatusRunnable, 300);
            } else {
            	super.onBackImagePressed();
            }
            break;
        case TROUBLE_STATUS:
            if (mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue()) {
                mHandler.postDelayed(mBack2FirstStatusRunnable, 300);
            } else {
            	super.onBackImagePressed();
            }
            break;
        default:
        	super.onBackImagePressed();
        }
	}

	/**
	 * One row of the found-device list. The first constructor makes device rows; the other two
	 * make header rows or content and last rows, which have no device. Two device rows are equal
	 * when their addresses match; rows of any other kind compare by identity.
	 */
	class DeviceItem {
		public boolean isHeader = false;
		public boolean isContent = false;
		public boolean isLast = false;
		public BluetoothDevice device;
		public String text;
		public String subtext;
		public int rssi;

		public DeviceItem(BluetoothDevice device, String text, String subtext,
				int rssi) {
			this.device = device;
			this.text = text;
			this.subtext = subtext;
			this.rssi = rssi;
		}

		public DeviceItem(String text) {
			this.isHeader = true;
			this.text = text;
		}

		public DeviceItem(String text, boolean isContent, boolean isLast) {
			this.text = text;
			this.isContent = isContent;
			if (isLast) {
				this.isLast = isLast;
				// Last rows get RSSI 100, a positive value that RSSIComparator sorts after every
				// real reading.
				this.rssi = 100;
			}
		}

		@Override
		public boolean equals(Object object) {
			boolean result = false;

			if (isHeader) {
				result = super.equals(object);
			} else if (object instanceof DeviceItem) {
				DeviceItem otherItem = (DeviceItem) object;
				if (otherItem.isHeader) {
					result = super.equals(object);
				} else if (otherItem.isLast) {
					result = super.equals(object);
				} else if (otherItem.isContent) {
					result = super.equals(object);
				} else {
					result = otherItem.device.getAddress().equals(
							this.device.getAddress());
				}
			} else {
                result = super.equals(object);
            }

			return result;
		}
	}

	/**
	 * Real readings are zero or negative dBm values, and a higher value means a stronger signal,
	 * so -40 sorts before -70 (lhs > rhs returns -1). Any positive value is placed after every
	 * non-positive one.
	 */
	private class RSSIComparator implements Comparator<DeviceItem> {
		@Override
		public int compare(DeviceItem lhs, DeviceItem rhs) {
			if (lhs.rssi <= 0) {
                if (rhs.rssi > 0) {
                    return -1;
                } else if (lhs.rssi > rhs.rssi) {
                    return -1;
                } else if (lhs.rssi < rhs.rssi) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
		}
	}
	
	/**
	 * Second copy of the scan image, used by imange3in1Animation for the slide-in half of the
	 * swap.
	 */
	private ImageView mOOBEScanImageTemp;
	
	/**
	 * From KitKat on, makes the primary content view fit system windows, so it is inset from the
	 * system bars.
	 */
	private void adjustWindow() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View primaryView = findViewById(android.R.id.primary);
			if (primaryView != null && !primaryView.getFitsSystemWindows()) {
				primaryView.setFitsSystemWindows(true);
			}
		}
	}
	
	/**
	 * Box-to-band image swap. The main image shows the box render and slides out by the display
	 * width. When that slide ends, the temp image slides in with the band render; once it arrives,
	 * the temp image is hidden and the main image, now showing the band render, takes its place.
	 */
	private void imange3in1Animation(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        mOOBEScanImageTemp.setBackgroundResource(AppResources.drawable.cb_render);
        mOOBEScanImageTemp.setVisibility(View.INVISIBLE);
        Animation mAnimation = CalypsoAnimations.deviceSlideOut(width);
        // setAnimationListener
        mAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                mOOBEScanImage.setVisibility(View.INVISIBLE);
                mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_render);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                Animation demoAnim = CalypsoAnimations.deviceSlideIn(dm.widthPixels);
                mOOBEScanImageTemp.setVisibility(View.VISIBLE);
                // setAnimationListener
                demoAnim.setAnimationListener(new AnimationListener() {
                    
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                    
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mOOBEScanImageTemp.setVisibility(View.INVISIBLE);
                        mOOBEScanImage.setVisibility(View.VISIBLE);
                    }
                });
                mOOBEScanImageTemp.startAnimation(demoAnim);
            }
        });
        mOOBEScanImage.setBackgroundResource(AppResources.drawable.cb_hb_render);
        mOOBEScanImage.startAnimation(mAnimation);
	}
	
	/**
	 * Entry animation for the search screen: it hides the background, slides the image group in
	 * from the display width, then fades the background back in.
	 */
	private void deviecImageTranslateIn() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        mScanBackground.setVisibility(View.INVISIBLE);
        Animation mAnimation = CalypsoAnimations.deviceSlideIn(width);
        // setAnimationListener
        mAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                mScanBackground.setVisibility(View.VISIBLE);
                Animation demoAnim = CalypsoAnimations.backgroundFadeIn();
                mScanBackground.startAnimation(demoAnim);
            }
        });
        mScanImageGroup.startAnimation(mAnimation);
	}
	
	private int getCurrentImageIndex(){
		return mCurrentImageIndex;
	}
	
	/**
	 * Flips between the two view pairs after each cross-fade.
	 */
	private void setCurrentImageIndex() {
        if (mCurrentImageIndex == CURRENT_IMAGE) {
            mCurrentImageIndex = DISABLE_IMAGE;
        } else {
            mCurrentImageIndex = CURRENT_IMAGE;
        }
    }
	
	/**
	 * Pager text update. It is ignored during CONNECTING_STATUS, so a late page change cannot
	 * overwrite the connecting text. New text goes into whichever pair is hidden and is
	 * cross-faded in, and the index flips; both description views are then brought to the front of
	 * their parent.
	 */
	private void setTroubleShootingAndDecriptionSecondAnimation(	int titleResId, CharSequence contentResId) {
		if (mCurrentStatus != CONNECTING_STATUS) {
			if (getCurrentImageIndex() == CURRENT_IMAGE){
				mTempHeadLine.setText(getString(titleResId));
				CalypsoAnimations.crossFade(mHeadLine, mTempHeadLine, true);
				mTempDescriptionSecond.setText(contentResId);
				CalypsoAnimations.crossFade(mDescriptionSecond,mTempDescriptionSecond, false);
			} else {
				mHeadLine.setText(getString(titleResId));
				CalypsoAnimations.crossFade(mTempHeadLine, mHeadLine, true);
				mDescriptionSecond.setText(contentResId);
				CalypsoAnimations.crossFade(mTempDescriptionSecond,mDescriptionSecond, false);
			}
			setCurrentImageIndex();
			mDescriptionSecond.bringToFront();
			mTempDescriptionSecond.bringToFront();
		}
	}
	
	/**
	 * The same swap for two string resources, without the CONNECTING_STATUS check.
	 */
	private void setHeadlineAndDecriptionSecondAnimation(int titleResId, int contentResId){
		if (getCurrentImageIndex() == CURRENT_IMAGE){
			mTempHeadLine.setText(getString(titleResId));
			CalypsoAnimations.crossFade(mHeadLine, mTempHeadLine, true);
			mTempDescriptionSecond.setText(getString(contentResId));
			CalypsoAnimations.crossFade(mDescriptionSecond,mTempDescriptionSecond, false);
		} else {
			mHeadLine.setText(getString(titleResId));
			CalypsoAnimations.crossFade(mTempHeadLine, mHeadLine, true);
			mDescriptionSecond.setText(getString(contentResId));
			CalypsoAnimations.crossFade(mTempDescriptionSecond,mDescriptionSecond, false);
		}
		setCurrentImageIndex();
	}

	/**
	 * Runs once, on the first focus. It plays the entry animation for the state that
	 * initLayoutContent placed without animation, then clears mFirstAnimation so later
	 * initLayoutContent calls animate directly.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mFirstAnimation && hasFocus) {
			switch (mCurrentStatus) {
			case SEARCH_STATUS:
		        mHandler.post(new Runnable() {
					
					@Override
					public void run() {
	                    mScanImageGroup.setVisibility(View.VISIBLE);
	                    deviecImageTranslateIn();
	                    if (mHeadLine != null) {
	                        mHeadLine.setVisibility(View.VISIBLE);
	                        if (mIsFirstSearch) {
	                            mDescriptionSecond.setVisibility(View.VISIBLE);
	                            mIsFirstSearch = false;
	                        }
	                    }
	                    // Whichever button is visible gives way to the spinner.
	                    if (mConnectButton.getVisibility() == View.VISIBLE) {
	                        mProgressBar.setVisibility(View.VISIBLE);
	                        mConnectButton.setVisibility(View.INVISIBLE);
	                    } else if (mNextButton.getVisibility() == View.VISIBLE) {
	                        mProgressBar.setVisibility(View.VISIBLE);
	                        mNextButton.setVisibility(View.INVISIBLE);
	                    } else {
	                        mProgressBar.setVisibility(View.VISIBLE);
	                    }
					}
				});
				break;

			case FINISH_STATUS:
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if (mChecking3in1ProgressBar != null) {
							mChecking3in1ProgressBar.setVisibility(View.VISIBLE);
							mChecking3in1ProgressBar.startAnimation(CalypsoAnimations.progressFadeIn());
						}
					}
				});
				break;
			case ENTRANCETYPE_STATUS:
				if (mIsFirstSearch) {
					mIsFirstSearch = false;
				}
				break;

			default:
				break;
			}
			mFirstAnimation = false;
		}
	}
}
