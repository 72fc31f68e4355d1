/*
 * Serves as the common parent for the companion app's activities: it applies a theme and fonts,
 * builds one of several custom action bar layouts, registers with the shared connection as a
 * channel listener, and runs a two-stage item-loading pipeline. onCreate starts a HandlerThread
 * whose handler calls getLoadItems or resetItems off the main thread and then posts the outcome to
 * a main-looper handler that calls loadItemUi or resetItemsUI. onResume finishes the activity when
 * there is no connection object or no remembered device address, or, if requested, when the
 * channel is not connected; otherwise it starts a load. Subclasses must set the action bar mode
 * flags before this class's onCreate runs, because that is where they are read. onDestroy
 * unregisters the listener, drains both message queues and stops the thread.
 */
package com.htc.watch.companion.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.message.ChannelMessage;
import com.htc.res.AppResources;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.util.HtcCommonUtil;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarSearch;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.service.NotificationServiceJB;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;

/**
 * <code>BaseActivity</code> contains base functions for activities.
 */
public abstract class BaseActivity extends Activity implements MessageChannelListener {
	    /**
	     * Main-looper callback that turns UI-stage messages into loadItemUi and resetItemsUI
	     * calls; created in onCreate together with the handlers.
	     */
	    private BaseUiCallBack mUiCallback;
	    public static final boolean USE_HTC_ACTIONBAR = true;  // use the custom ActionBar
	    /**
	     * When true, initActionBar builds the image-title bar, and setBackUpEnabled changes the
	     * back arrow's visibility instead of its enabled state; set through setIsOOBE before
	     * onCreate.
	     */
	    private boolean mIsOOBE = false;
	    /**
	     * Codes for the background handler; the UI-stage codes below use different values, so the
	     * hasMessages checks in loadItem and startReset can look at each stage on its own.
	     */
	    public static final int BASE_BKG_MSG_LOAD_ITEM = 0XB0;
	    public static final int BASE_BKG_MSG_RESET = 0XB1;
	    public static final int BASE_UI_MSG_LOAD_ITEM = 0XE0;
	    public static final int BASE_UI_MSG_RESET = 0XE1;
	    protected ActionBarExt mActionBarExt;
	    /**
	     * Chooses which of the two logotypes setOOBEActionBarTitle(boolean) shows when
	     * initActionBar builds the image-title bar.
	     */
	    public boolean mIsBox = false;
	    /**
	     * Read once in onCreate: true builds the inflated custom-view bar of initCSActionBar
	     * instead of an ActionBarExt container bar, so it must be set before onCreate runs.
	     */
	    public boolean mIsCSActionBar = false;
	    /**
	     * Writes into the ActionBarText made by the text-title bar builders; nothing happens when
	     * the window has no action bar.
	     */
	    public void setActionBarTitle(String title) {
	        if (mActionBar != null) {
	            mActionBarText.setPrimaryText(title);
	        }
	    }
	    public void setActionBarTitle(int resid) {
	        setActionBarTitle(getString(resid));    
	    }
	    protected String TAG = "BaseActivity";
	    /**
	     * Shared connection singleton fetched in onCreate; onResume treats a null value here as a
	     * removed service and finishes.
	     */
	    protected ConnectionUtils _conn = null;
	    // each class must override the method        
	    public abstract String getActionBarTitle();    
	    /**
	     * Order matters here: the theme is set before any view or action bar is requested, the
	     * handlers exist before onResume can call loadItem, and the bar is built last, after the
	     * window flags.
	     */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setThemeSettings();                  
	        mBaseContext = this;
	        Window w = getWindow();
	        if (w != null) {
	            if (mSupportTranslucentActionBar) {
	                // FLAG_TRANSLUCENT_STATUS lets content draw under the status bar; onStart then
	                // sets fitsSystemWindows on the primary content so it is padded back below it.
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){ // Translucent ActionBar
	                    w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	                }
	            }
	            w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	        }   
	        
	        _conn = ConnectionUtils.getInstance();
	        // Registers this activity for channel callbacks on the singleton; onDestroy removes it
	        // so the finished activity is not kept as a listener.
	        _conn.addMessageChannelListener(BaseActivity.this);
	
	        // independent thread for loading items, UI is refreshed on the main looper.
	        mBackGroundThread = new BaseBackGroundThread("LoadItemThread", android.os.Process.THREAD_PRIORITY_DEFAULT);
	        mBackGroundThread.start();
	        mUiCallback = new BaseUiCallBack();
	        // The thread object is also the Handler.Callback, so messages sent to mBaseBgHandler
	        // run in BaseBackGroundThread.handleMessage on that thread; start must come first,
	        // because getLooper returns null for a thread that is not alive.
	        mBaseBgHandler = new Handler(mBackGroundThread.getLooper(), mBackGroundThread);
	        // Posts to this handler run loadItemUi and resetItemsUI on the main thread, where
	        // views can be touched.
	        mBaseUiHandler = new Handler(getMainLooper(), mUiCallback);
	
	        if(mIsCSActionBar){
	        	// OOBE ActionBar.
	        	initCSActionBar();
	        }else{
	        	initActionBar();
	        }
	    }
	    /**
	     * Reads multiply_color from the current theme's myStylable attributes; if the theme does
	     * not define it, the result is Color.TRANSPARENT. The TypedArray is recycled before
	     * returning.
	     */
	    protected int getThemeColor() {
	        TypedArray a = obtainStyledAttributes(AppResources.styleable.myStylable);
	        int multiply_color = a.getColor(AppResources.styleable.myStylable_multiply_color,Color.TRANSPARENT);
	        a.recycle();
	
	        return multiply_color;
	    }
	
	    /**
	     * OOBE ActionBar with an image as title.
	     * @param resId drawable of the title image
	     */
	    public void setOOBEActionBarTitle(int resId) {
	        // Clears the custom container and puts in a centered image title and a back arrow that
	        // calls onBackImagePressed; mActionBar must already be set, as initActionBar does.
	        mActionBarImage = new ImageView(this);
	        mActionBarImage.setScaleType(ImageView.ScaleType.CENTER);
	        mActionBarImage.setImageResource(resId);
	        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,  android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	        mActionBarImage.setLayoutParams(lp);
	        mActionBarExt = new ActionBarExt(this, mActionBar);
	        mActionBarContainer = mActionBarExt.getCustomContainer();
	        mActionBarContainer.removeAllViews();
	        mActionBarContainer.addCenterView(mActionBarImage);
	        mActionBarContainer.setBackUpEnabled(true);
	        mActionBarContainer.setBackUpOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                onBackImagePressed();
	            }
	        });
	        mActionBarSearch = new ActionBarSearch(this);
	        // Centering pass that removes itself on the first layout, so the padding is computed
	        // once: pad = (window size first value - image width) / 2 - image left. With 1080, 300
	        // and a left of 120, that is 390 - 120 = 270 px of left padding, which moves the image
	        // toward the middle of the window.
	        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
	            @Override
	            public void onGlobalLayout() { 
	                mActionBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                int pad = (com.htc.watch.companion.utils.CommonUtils.getWindowSize(BaseActivity.this).first - mActionBarImage.getWidth())/2 - mActionBarImage.getLeft();
	                mActionBarImage.setPadding(pad, 0, 0, 0);
	            }
	        };
	        mActionBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	    }
	
	    /**
	     * Same layout as the resource overload, but picks the logotype from isBox; initActionBar
	     * calls it with mIsBox when mIsOOBE is set.
	     */
	    public void setOOBEActionBarTitle(boolean isBox) {
	        mActionBarImage = new ImageView(this);
	        mActionBarImage.setScaleType(ImageView.ScaleType.CENTER);
	        if (isBox) {
	            mActionBarImage.setImageResource(AppResources.drawable.cb_hb_logotype);
	        }else {
	            mActionBarImage.setImageResource(AppResources.drawable.cb_cb_logotype);
	        }
	        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
	                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	        mActionBarImage.setLayoutParams(lp);
	        mActionBarExt = new ActionBarExt(this, mActionBar);
	        mActionBarContainer = mActionBarExt.getCustomContainer();
	        mActionBarContainer.removeAllViews();
	        mActionBarContainer.addCenterView(mActionBarImage);
	        mActionBarContainer.setBackUpEnabled(true);
	        mActionBarContainer.setBackUpOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                onBackImagePressed();
	            }
	        });
	        mActionBarSearch = new ActionBarSearch(this);      
	        // Same one-shot centering formula as the other image overload, using this image's
	        // width and left offset after the first layout.
	        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
	            @Override
	            public void onGlobalLayout() { 
	                mActionBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);                  
	                int pad = (com.htc.watch.companion.utils.CommonUtils.getWindowSize(BaseActivity.this).first - mActionBarImage.getWidth())/2 - mActionBarImage.getLeft();
	                mActionBarImage.setPadding(pad, 0, 0, 0);
	            }
	        };
	        mActionBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	    }
	    /**
	     * Text-title bar whose own back listener finishes the activity directly; initActionBar
	     * then calls setBackUpEnabled(true), which sets the back listener again to
	     * onBackImagePressed.
	     */
	    private void initHBActionBar(){
	        mActionBarExt = new ActionBarExt(this, mActionBar);
	        mActionBarContainer = mActionBarExt.getCustomContainer();
	        mActionBarContainer.removeAllViews();
	
	        // ActionBar primary text
	        mActionBarText = new ActionBarText(this);
	        mActionBarText.setPrimaryText(handleTitleString());
	        mActionBarContainer.addCenterView(mActionBarText);
	        mActionBarContainer.setBackUpEnabled(true);
	        mActionBarContainer.setBackUpOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                BaseActivity.this.finish();
	            }
	        });
	        mActionBarSearch = new ActionBarSearch(this);
	        // Centers the title text with the same one-shot formula the image bars use: half of
	        // what is left of the window's first size after the text width, minus the text's
	        // current left.
	        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
	            @Override 
	            public void onGlobalLayout() { 
	                mActionBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                int pad = (com.htc.watch.companion.utils.CommonUtils.getWindowSize(BaseActivity.this).first - mActionBarText.getWidth())/2 - mActionBarText.getLeft();
	                mActionBarText.setPadding(pad, 0, 0, 0);
	            }
	         };
	         mActionBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	    }
	    /**
	     * Picks one of three ActionBarExt layouts: the image title when mIsOOBE is set, the
	     * self-centering text bar when mIsHBActionBar is set, and otherwise a plain centered text
	     * title. When getActionBar returns null, nothing is built and the bar fields stay null.
	     */
	    private void initActionBar() {
	        mActionBar = this.getActionBar();
	        if (mActionBar != null) {
	            if (mIsOOBE) {
	                setOOBEActionBarTitle(mIsBox);
	            } else {
	                if (mIsHBActionBar){
	                    initHBActionBar();
	                }else {
	                    mActionBarExt = new ActionBarExt(this, mActionBar);
	                    mActionBarContainer = mActionBarExt.getCustomContainer();
	                    mActionBarContainer.removeAllViews();
	
	                    mActionBarText = new ActionBarText(this);
	                    mActionBarText.setPrimaryText(handleTitleString());
	                    mActionBarContainer.addCenterView(mActionBarText);
	                    mActionBarContainer.setBackUpEnabled(true);
	                    mActionBarContainer.setBackUpOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View v) {
	                            onBackImagePressed();
	                        }
	                    });
	                    mActionBarSearch = new ActionBarSearch(this);                
	                }            
	            }
	        // Runs after every branch, leaving the back arrow enabled (or visible in OOBE mode)
	        // with onBackImagePressed as its click handler.
	        setBackUpEnabled(true);            
	        }
	    }
	    /**
	     * Swaps the container's center content for a search view; an ActionBarExt is made from the
	     * window only when no bar builder made one, so an existing one is reused. It only logs
	     * when there is no action bar.
	     */
	    protected void initSearchActionBar() {
	        if (mActionBar == null) {
	            Logger.error(TAG, "ActionBar not exit.");
	        }else {
	            if (mActionBarExt == null) {
	                mActionBarExt = new ActionBarExt(getWindow(), mActionBar);
	            }
	            mActionBarContainer = mActionBarExt.getCustomContainer();
	            mActionBarContainer.removeAllViews();
	
	            mActionBarSearch = new ActionBarSearch(this);            
	            mActionBarContainer.addCenterView(mActionBarSearch);
	            mActionBarContainer.setBackUpEnabled(true);
	            setBackUpEnabled(true);
	        }
	    }
	    /**
	     * Keeps the title text in the custom container and places a search view, with its clear
	     * icon shown, in the separate search container, so a subclass can switch between the two.
	     */
	    protected void initSwitchActionBar() {
	        if (mActionBar == null) {
	            Logger.error(TAG, "ActionBar not exit.");
	        }else {
	            if (mActionBarExt == null) {
	                mActionBarExt = new ActionBarExt(getWindow(), mActionBar);
	            }
	            mActionBarContainer = mActionBarExt.getCustomContainer();
	            mActionBarContainer.removeAllViews();
	            mActionBarText = new ActionBarText(this);           
	            mActionBarText.setPrimaryText(handleTitleString()); 
	            mActionBarContainer.addCenterView(mActionBarText);
	            mActionBarSearch = new ActionBarSearch(this);
	            mActionBarSearch.setClearIconVisibility(View.VISIBLE);
	            mActionBarSearchContainer = mActionBarExt.getSearchContainer();
	            mActionBarSearchContainer.removeAllViews();
	            mActionBarSearchContainer.addCenterView(mActionBarSearch);
	            mActionBarSearchContainer.setBackUpEnabled(true);
	            setBackUpEnabled(true);
	        }
	    }    
	    /**
	     * Single point where the subclass title enters the bar builders.
	     */
	    private String handleTitleString(){
	        return getActionBarTitle();
	    }
	    /**
	     * Text is upper-cased only when it is non-empty and the locale uses all caps; null or
	     * empty text is passed through unchanged to clear or set the second line.
	     */
	    public void setActionBarSecondaryText(String text) {
	        if (mActionBar != null) {
	            if(!TextUtils.isEmpty(text)) {
	                if (CommonUtils.isInAllCapsLocale(this)) {
	                    text = text.toUpperCase();
	                }
	            }
	            mActionBarText.setSecondaryText(text);
	        }
	    }
	    /**
	     * In OOBE mode the arrow is hidden with INVISIBLE, so it keeps its space in the layout;
	     * otherwise its enabled state is toggled. The click listener is set on every call, so
	     * later back clicks go to onBackImagePressed whatever a builder had set.
	     */
	    public void setBackUpEnabled(boolean hasBackArrow) {
	        if (mActionBar != null) {
	        	if(mIsOOBE){
	        		if(hasBackArrow){
	        			mActionBarContainer.setBackUpVisibility(View.VISIBLE);
	        		}else{
	        			mActionBarContainer.setBackUpVisibility(View.INVISIBLE);
	        		}
	        	}else{
	        		mActionBarContainer.setBackUpEnabled(hasBackArrow);
	        	}
	            mActionBarContainer.setBackUpOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    onBackImagePressed();
	                }
	            });
	        }
	    }
	
	    @Override
	    protected void onStart() {
	        super.onStart();
	        if (mSupportTranslucentActionBar) {
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){ // Translucent ActionBar
	                // Only the primary content view is changed, and only if it does not already
	                // fit system windows, so a layout that sets the flag itself is left alone.
	                View content = findViewById(android.R.id.primary);
	                if (content != null && !content.getFitsSystemWindows()) {
	                    content.setFitsSystemWindows(true);
	                }
	            }
	        }
	    }
	    @Override
	    protected void onDestroy() {
	        // Teardown order: unregister, drop pending messages from both queues, then quit the
	        // looper. Nulling the handlers makes later loadItem or startReset calls do nothing and
	        // makes the background thread skip its UI post.
	        super.onDestroy();
	        if (_conn != null) {
	            try {
	                _conn.removeMessageChannelListener(BaseActivity.this);
	            }catch (Exception e) {
	                Logger.error(TAG, "", e);
	            }        
	        }
	        if (mBaseBgHandler != null) {
	            mBaseBgHandler.removeCallbacksAndMessages(null);
	        }
	        if (mBaseUiHandler != null){ 
	            mBaseUiHandler.removeCallbacksAndMessages(null);
	        }
	        if (mBackGroundThread != null) {
	            mBackGroundThread.quit();
	        }
	        mBaseBgHandler = null;
	        mBaseUiHandler = null;
	        mActionBarContainer = null;
	    }
	
	    @Override
	    protected void onResume() {
	        super.onResume();
	        if (!mSkipAnyConnectInfo) { // skip the connection check when requested
	            // A null connection or an empty last device address is logged as a removed
	            // service, and the activity finishes before any load starts.
	            if ((_conn == null || TextUtils.isEmpty(AppSettings.GetInstance().getLastDeviceAddress()))) {
	                Logger.info(TAG, "service is removed, finished myself");
	                finish();
	                return;
	            }
	            // Applies only while mCheckConnectStatus is true (the default); any state other
	            // than Connected closes the activity, and the return skips loadItem.
	            if (mCheckConnectStatus && _conn.getConnectionState() != MessageChannel.State.Connected) {
	                finish();
	                return;
	            }
	        } 
	        // Every resume that passes the checks asks for a fresh load; loadItem drops the
	        // request if one is already queued.
	        loadItem();
	    }
	    @Override
	    protected void onPause() {    
	        super.onPause();
	        // The permission dialog is dismissed when the activity pauses; a failure while
	        // dismissing is logged, not thrown.
	        if (mGrantNTFPermissionDlg != null && mGrantNTFPermissionDlg.isShowing()) {
	            try {
	                mGrantNTFPermissionDlg.dismiss();
	            }catch (Exception e){
	                Logger.error(TAG, "", e);
	            }        
	        }    
	    }
	
	
		/**
		 * Empty channel callbacks that a subclass overrides as needed; the registration in
		 * onCreate routes the shared connection's events here.
		 */
		@Override
		public void OnChannelConnected(MessageChannel channel) {
		}
		@Override
		public void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage message) {
		}
		@Override
		public void OnChannelDisconnected(MessageChannel channel, Exception reason) {
		}
		@Override
		public void onChannelErrorUpdate(MessageChannel channel, ChannelMessage message, Exception e) {
		}
		@Override
		public void onChannelStateChanged(MessageChannel channel, MessageChannel.State prevState, MessageChannel.State newState) {
		}

	    //UI operates in the UiCallBack, don't do it in the thread
	    private class BaseUiCallBack implements Handler.Callback {
	
	        /**
	         * Returning false lets the Handler's own handleMessage run as well, which does nothing
	         * for a plain Handler.
	         */
	        @Override
	        public boolean handleMessage(Message msg) {
	            switch (msg.what) {
	            case BASE_UI_MSG_LOAD_ITEM:
	                loadItemUi(msg.obj);
	                break;
	            case BASE_UI_MSG_RESET:
	                resetItemsUI();
	                break;
	            }
	            return false;
	        }
	    }
	
	    /**
	     * HandlerThread that is also the callback for mBaseBgHandler, so getLoadItems and
	     * resetItems run on this thread and never on the main thread.
	     */
	    private class BaseBackGroundThread extends HandlerThread implements Handler.Callback {
	
	        public BaseBackGroundThread(String name) {
	            super(name);
	        }
	        
	        public BaseBackGroundThread(String name, int priority) {
	            super(name, priority);
	        }
	
	        @Override
	        public boolean handleMessage(Message msg) {
	            switch (msg.what) {
	            case BASE_BKG_MSG_LOAD_ITEM:
	                // The result of getLoadItems, which may be null, travels in obj to the UI
	                // handler, which passes it unchanged to loadItemUi.
	                Message message = new Message();
	                message.what = BASE_UI_MSG_LOAD_ITEM;
	                message.obj = getLoadItems();
	                // The field is copied to a local before the null check, because onDestroy can
	                // null it from the main thread while this thread is running.
	                Handler uiHandler = mBaseUiHandler;
	                if (uiHandler != null) {
	                    uiHandler.sendMessage(message);
	                }
	                break;
	            case BASE_BKG_MSG_RESET:
	                // resetItems finishes before the UI message is sent, so resetItemsUI always
	                // runs after the background reset is complete.
	                resetItems();
	                Handler resetUiHandler = mBaseUiHandler;
	                if (resetUiHandler != null) {
	                    resetUiHandler.sendEmptyMessage(BASE_UI_MSG_RESET);
	                }
	                break;
	            }
	            return false;
	        }
	
	    }
	
	    /**
	     * <code>你必须真的意识到，这只属于当前的Activity。</code>
	     * Returns the object to be set, but this method will not be called at UI Thread.
	     * 
	     * <code>Child class should override this method.
	     * get Loading items in threads, the result will returns at @loadItemUi</code>
	     * 
	     * @return the loaded items
	     */
	    protected Object getLoadItems() {
	        // The base version yields null, so loadItemUi gets null unless a subclass overrides
	        // this.
	        return null;
	    }
	
	    /**
	     * This method will be called at UI Thread with the result of @getLoadItems.
	     * <code>Child class should override this method for complete its functions.</code>
	     * @param object
	     */
	    protected void loadItemUi(Object object) {
	    }
	
	    /** 
	     * launch the thread to call @resetItems, 
	     * when thread finished, @resetItemsUI is called at UI Thread.
	     */
	    protected void startReset() {
	        // A reset is queued only when none is waiting in either queue, so repeated calls merge
	        // into one. A reset already being processed is not counted, so a call made while
	        // resetItems runs queues another. After onDestroy, the null handlers make this do
	        // nothing.
	        if (mBaseBgHandler != null && !mBaseBgHandler.hasMessages(BASE_BKG_MSG_RESET)) {
	            if (mBaseUiHandler != null && !mBaseUiHandler.hasMessages(BASE_UI_MSG_RESET)) {
	                mBaseBgHandler.sendEmptyMessage(BASE_BKG_MSG_RESET);
	            }
	        }
	    }
	
	    /**
	     * Child class should override this method.
	     * Called in the thread launched by @startReset(); afterwards @resetItemsUI is called at UI Thread.
	     */
	    protected void resetItems() {
	    }                              
	
	    /**
	     * When the @resetItems finished, this method will call at UI Thread.
	     * thus you may need to reset the UI you have defined in the @loadItemUi, such as destroy the views
	     * Child class should override this method, normally you update the List
	     */
	    protected void resetItemsUI() {
	    }
	    
	    /** 
	     * start the thread, call the method @getLoadItems, set the result as UI by @loadItemUi().
	     */
	    protected void loadItem() {
	        // Same rule as startReset: one pending load at a time across both stages. A load
	        // already running on the thread does not block a new request.
	        if (mBaseBgHandler != null && !mBaseBgHandler.hasMessages(BASE_BKG_MSG_LOAD_ITEM)) {
	            if (mBaseUiHandler != null && !mBaseUiHandler.hasMessages(BASE_UI_MSG_LOAD_ITEM)) {
	                mBaseBgHandler.sendEmptyMessage(BASE_BKG_MSG_LOAD_ITEM);
	            }
	        }    
	    }        
	    
	    private boolean mCheckNotification = false;
	    public void setNotificationPermissionCheck(boolean checkNotification) {
	        mCheckNotification = checkNotification;
	    }
	    /**
	     * Default true: onResume finishes the activity when the channel is not Connected; setting
	     * it to false keeps the activity open while disconnected.
	     */
	    private boolean mCheckConnectStatus = true;
	    public void setCheckConnectStatus(boolean checkConnectStatus) {
	        mCheckConnectStatus = checkConnectStatus;
	    }
	    
	
	
	    /**
	     * Set by initActionBar or initCSActionBar; it is null when the window has no action bar,
	     * and most bar methods then do nothing.
	     */
	    protected ActionBar mActionBar = null;
	    protected ActionBarContainer mActionBarContainer;
	    protected ActionBarContainer mActionBarSearchContainer;
	    protected ActionBarSearch mActionBarSearch;
	    protected ActionBarText mActionBarText;
	
	    /**
	     * Built once by showNTFPermissionDlg and reused by later calls; onPause dismisses it if it
	     * is showing.
	     */
	    private AlertDialog mGrantNTFPermissionDlg = null;
	
	    protected ImageView mActionBarImage;
	
	    /**
	     * Both handlers are nulled in onDestroy; null checks on these fields guard every later
	     * send.
	     */
	    private Handler mBaseBgHandler;
	    private Handler mBaseUiHandler;
	    private BaseBackGroundThread mBackGroundThread;
	
	    /**
	     * Set to this in onCreate and used as the dialog context, so
	     * genGrantNotificationPermissionDialog must run after onCreate.
	     */
	    private Context mBaseContext;
	
	    //OOBE
	    protected boolean mIsHBActionBar = false;
	    protected ImageView mLogoImage;
	    protected Button mSkipButton;
	    protected ImageView mBackupImage;
	    /**
	     * Default true: onCreate adds the translucent status flag and onStart sets
	     * fitsSystemWindows on KitKat and later; a subclass sets it to false before onCreate to
	     * opt out.
	     */
	    protected boolean mSupportTranslucentActionBar = true;
	
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // apply the font style to the menu item text views
	        styledMenuItem();
	        // The font factory is installed before the superclass creates the menu, so menu text
	        // views inflated afterwards pass through it.
	        return super.onCreateOptionsMenu(menu);
	    }
	
	    /**
	     * Replaces the item's action view with a styled TextView showing its title; because that
	     * view takes the clicks, its listener forwards them to onOptionsItemSelected. A null item
	     * is ignored.
	     */
	    protected void UpdateTextStyle(final MenuItem item){
	    	if(item!=null){
	    		TextView t=new TextView(this);    		
	    		ViewGroup.LayoutParams  lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
	            t.setLayoutParams(lp);
	            t.setText(item.getTitle());
	            t.setTextAppearance(BaseActivity.this,AppResources.style.fixed_cb_font_primary_m);
	            t.setGravity(Gravity.CENTER_VERTICAL);
	            TextStyleUtil.applyTextStyle(this, t);
	            t.setBackgroundResource(AppResources.drawable.list_selector_light);
	            int  margin_m=this.getResources().getDimensionPixelSize(AppResources.dimen.margin_m);
	            t.setPadding(margin_m, 0, margin_m, 0);
	            t.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v){
						BaseActivity.this.onOptionsItemSelected(item);
						
					}
				});
	            item.setActionView(t);
	    	}
	    }
	    
	    /**
	     * LayoutInflater accepts a factory only once and throws if one is already set, hence the
	     * null check; an existing factory is left in place and no styling hook is added.
	     */
	    private void styledMenuItem() {
	    	LayoutInflater inflater = getLayoutInflater();
	    	if (inflater.getFactory() == null) {
	    		inflater.setFactory(new LayoutInflater.Factory() {
	    			@Override
	    			public View onCreateView(final String name, final Context context, final AttributeSet attrs) {

	    				// Only TextView tags, in any case, are built here, as
	    				// android.widget.TextView; other tags, and failures caught below, return
	    				// null so the inflater creates the view its normal way.
	    				if (name.equalsIgnoreCase("TextView")) {
	    					try {
	    						final View v = LayoutInflater.from(context).createView(name, "android.widget.", attrs);

	    						// The style is applied on a later turn of the inflating thread's
	    						// looper, after this factory has returned the view and inflation
	    						// has moved on.
	    						new Handler().post(new Runnable() {
	    							@Override
	    							public void run() {
	    								TextStyleUtil.applyTextStyle(context, (TextView) v);
	    							}
	    						});

	    						return v;
	    					} catch (InflateException e) {

	    					} catch (ClassNotFoundException e) {

	    					}
	    				}

	    				return null;
	    			}
	    		});
	    	}

	    }
	
	    /**
	     * Launch failures are logged instead of crashing, so callers get no signal that nothing
	     * started.
	     */
	    @Override
	    public void startActivity(Intent intent) {
	        try {
	            super.startActivity(intent);
	        } catch(Exception e) {
	            Logger.error(TAG, "", e);
	        }
	    }
	
	    @Override
	    public void startActivityForResult(Intent intent, int requestCode) {
	        try {
	            // Same logging guard as startActivity; when the launch fails, no result will
	            // arrive for requestCode.
	            super.startActivityForResult(intent, requestCode);
	        }catch(Exception e) {
	            Logger.error(TAG, "", e);
	        }
	    }
	    /**
	     * OOBE
	     */
	    protected void onSkipPressed() {
	    }
	
	    /**
	     * Default back behavior for the action bar arrow and the custom-view back image;
	     * subclasses override it to step back within a flow instead of closing.
	     */
	    protected void onBackImagePressed() {
	        finish();
	    }
	    /*
		 * Modify all the TextView element style.    
		 */
	    @Override
	    public void setContentView(int layoutResID) {
	        super.setContentView(layoutResID);
	        // Styling runs after the layout is in the window, and only for this overload; content
	        // set through the View overloads keeps the default fonts.
	        initFontStyle();
	    }        
	    protected void initFontStyle(){
	        // Walks the whole window hierarchy from the decor view's root, so text views outside
	        // the content layout are styled as well.
	        Window window = getWindow();
	        if(window!=null){
	        	View rootview = window.getDecorView().getRootView();
	        	if (rootview != null && rootview instanceof ViewGroup) {
	        		findTextViews((ViewGroup) rootview);
	        	}
	        }
	    }
	    /**
	     * Depth-first over every descendant. Button is tested before TextView because a Button is
	     * also a TextView and needs the button style; groups are searched but not styled
	     * themselves.
	     */
	    protected void findTextViews(ViewGroup viewgroup) {
	 		int child_count = viewgroup.getChildCount();
	 		for (int i = 0; i < child_count; i++) {
	 			View view = viewgroup.getChildAt(i);
	 			if (view instanceof ViewGroup) {
	 				findTextViews((ViewGroup) view);
	 			} else if (view instanceof Button) {
	 				TextStyleUtil.applyButtonTextStyle(this, (TextView) view, 0);
	 			}else if (view instanceof TextView) {
	 				TextStyleUtil.applyTextStyle(this, (TextView) view);
	 			}
	 		}
	 	}
	
	    private void setThemeSettings() {
	    	// The shared static skin id is written before the theme is resolved, so any other code
	    	// that reads it sees the same value this activity used.
	    	SystemCompanion.sPetraSkinId=4;    	
	        setTheme(HtcCommonUtil.getThemeResId(this, SystemCompanion.sPetraSkinId));
	    }
	
	    protected boolean showNTFPermissionDlg() {
	        boolean needShow = false;
	        // && binds tighter than ||, so the dialog is needed on KK44 when NotificationService
	        // is off, or on JB43 when NotificationServiceJB is off. Other platform versions never
	        // show it.
	        if (PlatformVersionChecker.isKK44() && !NotificationService.isEnableService()
	                || PlatformVersionChecker.isJB43() && !NotificationServiceJB.isEnableService()) {
	            needShow = true;
	        }
	        if (needShow) {
	            if (mGrantNTFPermissionDlg == null) {
	                mGrantNTFPermissionDlg = genGrantNotificationPermissionDialog();
	            }
	            try {
	                if (!mGrantNTFPermissionDlg.isShowing()) {
	                    mGrantNTFPermissionDlg.show();
	                }
	            }catch (Exception e) {
	                Logger.error(TAG, "", e);
	            }
	        }
	        // Reports whether the dialog was needed, even if showing it threw and was only logged.
	        return needShow;
	
	    }
	    /**
	     * Non-cancelable, so the user must pick a button: the positive one opens the system
	     * notification listener settings in a new, cleared task, and the negative one closes this
	     * activity.
	     */
	    private AlertDialog genGrantNotificationPermissionDialog() {    
	        CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
	        builder.setTitle(getString(AppResources.string.wardrobe_notify_title_grand_permission_for_genGrantNotitficationPermissionDialog));
	        builder.setMessage(getString(AppResources.string.wardrobe_notify_content_grand_permission_for_genGrantNotitficationPermissionDialog));
	        builder.setPositiveButtonText(getString(AppResources.string.wardrobe_petra_settings));
	        builder.setNegativeButtonText(getString(AppResources.string.va_cancel));
	        builder.setCancelable(false);
	        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
	
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                switch (which) {
	                case DialogInterface.BUTTON_POSITIVE:
	                {
	                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
	                    // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with
	                    // FLAG_ACTIVITY_NEW_TASK, which is added next.
	                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                    
	                    try {
	                        startActivity(intent);
	                    }catch(Exception e) {
	                        Logger.warn(TAG, "start activity failed", e);
	                    }
	                }
	                    break;
	                case DialogInterface.BUTTON_NEGATIVE:
	                    finish();
	                    break;
	                }
	            }
	        };
	        return CalypsoDialogs.createDialog(mBaseContext, builder, onClickListener);    
	    }
	    
	    /**
	     * The home (up) item finishes the activity and is reported as handled; every other item
	     * goes to the superclass.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean res = true;
	        switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            break;
	        default:
	            res = super.onOptionsItemSelected(item);
	            break;
	        }
	        return res;
	    }
	    // Create an OOBE ActionBar with a custom view.
	    private void initCSActionBar(){
	        // Builds the custom-view bar: the framework home, title and up parts are hidden, and
	        // an inflated layout fills the bar. The back image and skip button start invisible for
	        // subclasses to show, with their clicks routed to onBackImagePressed and
	        // onSkipPressed. This path creates no ActionBarExt.
	        mActionBar = this.getActionBar();
	        if(mActionBar!=null){
	            mActionBar.setDisplayShowHomeEnabled(false);
	            mActionBar.setDisplayShowTitleEnabled(false);
	            mActionBar.setDisplayHomeAsUpEnabled(false);
	            mActionBar.setDisplayShowCustomEnabled(true);
	            final View customNav = getLayoutInflater().inflate(AppResources.layout.main_cb_oobe_actionbar, null); // layout which includes your button.
	            ActionBar.LayoutParams layoutParams= new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
	            mActionBar.setCustomView(customNav, layoutParams);
	            mLogoImage = (ImageView)customNav.findViewById(AppResources.id.titleImage);
	            mLogoImage.setImageResource(AppResources.drawable.cb_hb_logotype);
	            
	            mBackupImage = (ImageView)customNav.findViewById(AppResources.id.backupImage);
	            mBackupImage.setVisibility(View.INVISIBLE);
	            mBackupImage.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    onBackImagePressed();
	                }
	            });
	            mSkipButton = (Button)customNav.findViewById(AppResources.id.skipButton);
	            mSkipButton.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    onSkipPressed();
	                }
	            });
	            mSkipButton.setVisibility(View.INVISIBLE);
	            // The skip button gets the typeface from FontProvider, since it is created here
	            // and not passed through the text-view styling.
	            Typeface tf = FontProvider.getTypeface(this);
	            mSkipButton.setTypeface(tf);
	        }
	    }
	
		/**
		 * Must be called before onCreate for initActionBar to pick the image-title bar;
		 * setBackUpEnabled reads the flag again on each call.
		 */
		public void setIsOOBE(boolean isOOBE) {
			this.mIsOOBE = isOOBE;
		} 
	
	    /**
	     * When true, onResume skips both connection checks and always requests a load.
	     */
	    protected boolean mSkipAnyConnectInfo = false;          
	}
