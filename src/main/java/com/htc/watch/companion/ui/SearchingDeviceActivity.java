/*
 * Keeps the user on a "looking for your band" screen while the message channel `_conn` tries to
 * reconnect to the last saved device address, then closes with RESULT_OK once the channel reports
 * Connected. onCreate registers this activity as a channel listener, starts a connection if none
 * is under way, shows the connecting layout and posts a 12-second timeout. If OnChannelConnected
 * does not cancel that timeout first, the screen switches to the disconnected layout. The
 * disconnected layout plays a chained slide animation that ends by revealing the connect and
 * forget buttons. The connect button opens a tips screen; its OK result starts a forced reconnect
 * on a background thread and restarts the timeout.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.calypso.animation.CalypsoAnimations;
import com.htc.calypso.animation.SlideRelativeLayout;
import com.htc.bluetooth.adapter.BluetoothHelper;
import com.htc.bluetooth.core.BluetoothController;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.message.ChannelMessage;
import com.htc.debug.DebugFlags;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.CalypsoUtils;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.services.BTClientService;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.ForgetCbActivity;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

/**
 * Registers itself as a MessageChannelListener so channel events can drive the layout switch and
 * the finish.
 */
public class SearchingDeviceActivity extends BaseActivity implements MessageChannelListener{
	private static final String TAG = "SearchingDeviceActivity";
	private Button mConnectButton,mForgetButton;
	private RelativeLayout mContentGroup,mImageGroup;
	private SlideRelativeLayout mContentFirst,mContentSecond,mContentThird;
	private Handler mHandler;
	/**
	 * Non-null while a background connect attempt runs; connectWithAutoConnect refuses to start a
	 * second one until the thread clears it at its end.
	 */
	private Thread mHandleConnectThread;

	/**
	 * Built lazily on the first call to openBluetoothSettings and reused after that.
	 */
	private AlertDialog mBtDlg = null;
	private Context mContext;
	/**
	 * Stays true until the forget button's fade-in ends. While true, onWindowFocusChanged starts
	 * the slide sequence and disConnectLayout leaves it alone; after that, each disConnectLayout
	 * call replays it.
	 */
	private boolean mFirstAnimation = true;
	
	private ProgressBar mProgressBar;
	private TextView mTitleTextView, mDescriptionTextView,mSearchDescriptionTextView;
	/**
	 * Tags the tips-screen request so onActivityResult reacts only to that screen's result.
	 */
	public static final int REQUEST_CODE = 7235;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandleConnectThread = null;
		if(null != mHandler){
			mHandler.removeCallbacks(mDisConnectRunnable);
		}
		if(_conn != null)
			_conn.removeMessageChannelListener(this);
	}	

	@Override
	protected void onResume() {
		super.onResume();
		BTClientService service = BTClientService.getInstance();
		if(service != null) {
			service.changeToForeground();
		}else {
			Logger.error(TAG, "BTClientService change to foreground is null !");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		BTClientService service = BTClientService.getInstance();
		if(service != null) {
			service.changeToBackground();
		}else {
			Logger.error(TAG, "BTClientService change to background is null !");
		}
	}
	
	/**
	 * Cancels the 12-second timeout first, so a late timeout cannot overwrite the layout that
	 * initLayout picks from the current state.
	 */
	public void OnChannelConnected(MessageChannel channel) {
		Logger.debug(TAG,"OnChannelConnected");
		if(null != mHandler){
			mHandler.removeCallbacks(mDisConnectRunnable);
		}else {
			Logger.debug(TAG, "handler is null !");
		}
		initLayout();
	}

	@Override
	public void OnChannelReceivedMessage(MessageChannel paramChannel,
			ChannelMessage paramMessage) {
		
	}

	@Override
	public void OnChannelDisconnected(MessageChannel paramChannel, Exception paramException) {
		Logger.debug(TAG,"OnChannelDisconnected");
	}

	@Override
	public void onChannelStateChanged(MessageChannel channel, MessageChannel.State oldState,
			MessageChannel.State newState) {
		Logger.debug(TAG,"onChannelStateChanged");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mHandler = new Handler();
		setCheckConnectStatus(false);
		_conn.addMessageChannelListener(this);
		setContentView(AppResources.layout.main_cb_searching_device);
		mContentGroup = (RelativeLayout)findViewById(AppResources.id.connect_content_group);
		mImageGroup = (RelativeLayout)findViewById(AppResources.id.oobe_scan_image_group);
		mTitleTextView = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_first);
		TextStyleUtil.applyTextStyle(SearchingDeviceActivity.this,mTitleTextView,0);
		mDescriptionTextView = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_second);
		TextStyleUtil.applyTextStyle(SearchingDeviceActivity.this,mDescriptionTextView,1);
		mConnectButton = (Button)findViewById(AppResources.id.next_button);
		TextStyleUtil.applyTextStyle(SearchingDeviceActivity.this,mConnectButton,0);
		mForgetButton = (Button)findViewById(AppResources.id.add_another_button);
		TextStyleUtil.applyTextStyle(SearchingDeviceActivity.this,mForgetButton,0);
		mProgressBar = (ProgressBar)findViewById(AppResources.id.connecting_icon);
		mSearchDescriptionTextView = (TextView)findViewById(AppResources.id.serach_description);
		TextStyleUtil.applyTextStyle(SearchingDeviceActivity.this,mSearchDescriptionTextView,1);
		mContentFirst = (SlideRelativeLayout)findViewById(AppResources.id.content_group_first);
		mContentSecond = (SlideRelativeLayout)findViewById(AppResources.id.cotent_group_second);
		mContentThird = (SlideRelativeLayout)findViewById(AppResources.id.content_group_third);
		mForgetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent goIntoForgetCb = new Intent(CompanionApplication.getContext(),ForgetCbActivity.class);
				startActivity(goIntoForgetCb);
			}
		});
		mConnectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent cbConnectIntent = new Intent(CompanionApplication.getContext(), CbConnectionTipsActivity.class);
				startActivityForResult(cbConnectIntent, REQUEST_CODE);
			}
		});

		// Connects only when the channel is neither Connecting nor Connected, so reopening the
		// screen does not restart an attempt already in progress.
		if(_conn != null && _conn.getConnectionState() != MessageChannel.State.Connecting && 
				_conn.getConnectionState() != MessageChannel.State.Connected){
			connectDevice(AppSettings.GetInstance().getLastDeviceAddress());
		}else {
			Logger.info(TAG,"Connection state is : " + _conn.getConnectionState());
		}
		// If no Connected callback cancels this within 12 seconds, the disconnected layout is
		// shown.
		startDisConnectRunnable();
		connectingLayout();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
			if(!AppSettings.GetInstance().isBluetoothTurnOn()){
				//If appSettings don't turn on. Open bluetooth setting.
				openBluetoothSettings();
			}else {
				if(_conn != null && _conn.getConnectionState() != MessageChannel.State.Connecting && 
						_conn.getConnectionState() != MessageChannel.State.Connected){
					connectWithAutoConnect(true);
				}else {
					Logger.info(TAG,"[Click] connection state is : " + _conn.getConnectionState());
				}
				runOnUiThread(new Runnable() {
			        @Override
			        public void run() {
			        	connectingLayout();
			        }
				});
				startDisConnectRunnable();
			}
		}
	}

	/**
	 * Channel callbacks can arrive off the UI thread, so the state is read and the views are
	 * changed inside runOnUiThread. Connected finishes with RESULT_OK; Connecting keeps the
	 * spinner; any other state shows the disconnected layout.
	 */
	private void initLayout(){
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		MessageChannel.State state = _conn.getConnectionState();
        		if(state == MessageChannel.State.Connected){
        			SearchingDeviceActivity.this.setResult(RESULT_OK);
        			finish();
        		}
        		else if(state == MessageChannel.State.Connecting){
        			connectingLayout();
        		}
        		else {
        			disConnectLayout();
        		}
            }
        });
	}

    /**
     * Hides the buttons and all three slides, so that startAnimation can reveal them one by one
     * later.
     */
    private void connectingLayout() {
    	mTitleTextView.setText(getString(AppResources.string.wardrobe_cb_oobe_headline_description_looking_for_band));
    	mDescriptionTextView.setVisibility(View.INVISIBLE);
    	mContentGroup.setVisibility(View.INVISIBLE);
        mImageGroup.setVisibility(View.VISIBLE);
        mConnectButton.setVisibility(View.INVISIBLE);
        mForgetButton.setVisibility(View.INVISIBLE);
    	mProgressBar.setVisibility(View.VISIBLE);
        mSearchDescriptionTextView.setVisibility(View.VISIBLE);
        mContentFirst.setVisibility(View.INVISIBLE);
        mContentSecond.setVisibility(View.INVISIBLE);
        mContentThird.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Leaves the buttons and slides as they are. The animation is what makes them visible again.
     */
    private void disConnectLayout() {
    	mTitleTextView.setText(getString(AppResources.string.cb_searching_device_content_title));
    	mDescriptionTextView.setVisibility(View.VISIBLE);
    	mContentGroup.setVisibility(View.VISIBLE);
        mImageGroup.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mSearchDescriptionTextView.setVisibility(View.INVISIBLE);
        if(!mFirstAnimation){
        	startAnimation();
        }
    }
    
	/**
	 * The dialog cannot be cancelled, so the user must pick a button. Only the positive button
	 * opens the system Bluetooth settings; the negative one just closes the dialog. Any exception
	 * from show is logged rather than thrown.
	 */
	private void openBluetoothSettings() {
		if (mBtDlg == null) {
			CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
			builder.setTitle(getString(AppResources.string.wardrobe_open_bluetooth_title));
			builder.setMessage(getString(AppResources.string.wardrobe_open_bluetooth_message_settings));
			builder.setNegativeButton(getString(AppResources.string.wardrobe_cb_oobe_skip_dialog_button));
			builder.setPositiveButton(getString(AppResources.string.va_ok));
			builder.setCancelable(false);
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						CalypsoUtils.openBluetoothSettings(getApplicationContext());
						break;
					default:
						break;
					}
				}
			};

			mBtDlg = CalypsoDialogs.createDialog(mContext, builder, clickListener);

		}
		try {
			mBtDlg.show();

		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}
	
	/**
	 * Repeated taps while a thread is alive only log. The thread enables auto-connect in both the
	 * settings and the service before it calls manualConnect with the same force flag.
	 */
	private void connectWithAutoConnect(final boolean force){
		
		if (mHandleConnectThread != null) {
			Logger.debug(TAG, "still connecting...");
		}else {
			mHandleConnectThread = new Thread(new Runnable() {

				@Override
				public void run() {
					AppSettings.GetInstance().setAutoConnectEnable(true);
					CompanionService.enableAutoConnect(true);
					manualConnect(force);
					mHandleConnectThread = null;
				}
			});
			mHandleConnectThread.start();
		}
	}
	
	/**
	 * Does nothing unless checkEssentialSetting approves, and skips a channel that is already
	 * Connected.
	 */
	private void manualConnect(boolean force){
		
		if(checkEssentialSetting()){
			MessageChannel.State channelState = _conn.getConnectionState();
			Logger.debug(TAG, "manual status:"+channelState);
			String lastaddrss = AppSettings.GetInstance().getLastDeviceAddress();

			if(channelState != MessageChannel.State.Connected){
				connectDevice(lastaddrss,force);
			}
		}
	}
	/**
	 * 12 * 1000 ms gives a 12-second timeout. mHandler is created in onCreate, so the runnable
	 * runs on the main thread.
	 */
	private void startDisConnectRunnable(){
		if(null != mHandler){
			mHandler.postDelayed(mDisConnectRunnable, 12 * 1000);
		}else {
			Logger.debug(TAG, "handler is null !");
		}
	}
	
	
	private Runnable mDisConnectRunnable = new Runnable() {
		
		@Override
		public void run() {
			disConnectLayout();
		}
	};
	
	private void connectDevice(String addr) {
		connectDevice(addr, false);
	}
	
	/**
	 * Silently does nothing when Bluetooth is off in AppSettings. When the channel is Connected,
	 * it reconnects only if the saved address is non-empty and differs from addr. When it is
	 * Disconnected, it connects directly. Any other state, such as Connecting, is left alone.
	 * Exceptions from the channel are logged.
	 */
	private void connectDevice(String addr, boolean force) {

		if (_conn != null && !TextUtils.isEmpty(addr)) {
			if(AppSettings.GetInstance().isBluetoothTurnOn()){
				try{
					MessageChannel.State channelState = _conn.getConnectionState();
					if (DebugFlags.DEBUG) {
						Logger.debug(TAG, "connect ChannelState :" + channelState);
					}
					
					if(channelState == MessageChannel.State.Connected){
						String lastaddrss = AppSettings.GetInstance().getLastDeviceAddress();
						if (!TextUtils.isEmpty(lastaddrss) && !addr.equals(lastaddrss)) {
							_conn.disconnect();
							_conn.connectPeer(addr, force);
						}
					}else if(channelState == MessageChannel.State.Disconnected){
						_conn.connectPeer(addr,force);
					}
					
				}catch(Exception ex){
					Logger.error(TAG,"",ex);
				}
			}
		}else {
			Logger.debug(TAG, "connection is null or address is null.");
		}
	}
	
	/**
	 * Example: with an OOBE status other than 200 and an empty saved address, the activity
	 * finishes and the method returns false. With status 200, Bluetooth on in settings, the
	 * adapter off and an empty address, it returns true.
	 */
	private boolean checkEssentialSetting(){
		boolean isReady = false;
		
		if(_conn != null){	
			int oobeStatus = AppSettings.GetInstance().getOOBEStatus();
			BluetoothController chanToBtStatus = BluetoothHelper.getController(SearchingDeviceActivity.this);
			
			String lastaddrss = AppSettings.GetInstance().getLastDeviceAddress();
			if(oobeStatus == 200){
				// With status 200, the bypass flag together with a non-empty saved address
				// short-circuits every Bluetooth check.
				if(BluetoothHelper.bypassBluetoothCheck && lastaddrss != null && !lastaddrss.isEmpty()){
					return true;
				}
				boolean btSetting = AppSettings.GetInstance().isBluetoothTurnOn();
				Logger.debug(TAG,"checkEssentialSetting isBluetoothReady : " + btSetting);
				
				if(!btSetting){
					return isReady;
				}
			}
				
				// `&&` binds tighter than `||`: the result is ready when (the adapter is not On
				// and the status is 200) or when a saved address exists.
				if(chanToBtStatus.getState() != BluetoothController.AdapterState.On  && oobeStatus == 200
						|| !TextUtils.isEmpty(lastaddrss)){
					isReady = true;
				}else {
					Logger.debug(TAG, "The last addr is empty, close the homeActivity");
					finish();
				}
		}
		return isReady;
	}

	@Override
	public String getActionBarTitle() {

		return getString(AppResources.string.wardrobe_title_home);
	}

	/**
	 * Each listener starts the next step when the previous one ends: first slide, second slide,
	 * third slide, connect button, then the forget button's fade-in. The listeners are attached
	 * before the first start so that no end event is missed.
	 */
	private void startAnimation(){
		SlideRelativeLayout.SlideRelativeLayoutListener firstListener = new SlideRelativeLayout.SlideRelativeLayoutListener() {
			
			@Override
			public void onAnimationStart(SlideRelativeLayout view) {
			}
			
			@Override
			public void onAnimationEnd(SlideRelativeLayout view) {
				mContentSecond.setVisibility(View.VISIBLE);
				mContentSecond.start();
			}
		};
		SlideRelativeLayout.SlideRelativeLayoutListener secondListener = new SlideRelativeLayout.SlideRelativeLayoutListener() {
			
			@Override
			public void onAnimationStart(SlideRelativeLayout view) {
				
			}
			
			@Override
			public void onAnimationEnd(SlideRelativeLayout view) {
				mContentThird.setVisibility(View.VISIBLE);
				mContentThird.start();
			}
		};
		SlideRelativeLayout.SlideRelativeLayoutListener thirdListener = new SlideRelativeLayout.SlideRelativeLayoutListener() {
			
			@Override
			public void onAnimationStart(SlideRelativeLayout view) {
			}
			
			@Override
			public void onAnimationEnd(SlideRelativeLayout view) {
				Animation buttonAnimation = CalypsoAnimations.createButtonAnimation(mConnectButton);
				buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						mForgetButton.setVisibility(View.VISIBLE);
						Animation scaleFadeInAnimation = CalypsoAnimations.createScaleFadeInAnimation();
						mForgetButton.startAnimation(scaleFadeInAnimation);
						// Marks the sequence as played once, so focus changes stop restarting it.
						mFirstAnimation = false;
					}
				});
				mConnectButton.setVisibility(View.VISIBLE);
				mConnectButton.startAnimation(buttonAnimation);
			}
		};
		mContentFirst.setAnimationListener(firstListener);
		mContentSecond.setAnimationListener(secondListener);
		mContentThird.setAnimationListener(thirdListener);
		mContentFirst.setVisibility(View.VISIBLE);
		mContentFirst.start();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mFirstAnimation && hasFocus) {
			startAnimation();
		}
	}

}
