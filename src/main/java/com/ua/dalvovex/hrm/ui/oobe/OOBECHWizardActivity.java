/*
 * Runs a step-by-step pairing flow in which each step is an OobeFlowManager page sharing rootView
 * and oobeArgs. Launch extras are read into oobeArgs, onStart builds the first page, and
 * onOobeStateChanged swaps pages by suspending the old one, creating the new one and entering it
 * with the state being left; the left and right buttons follow the current state. onOobeFinished
 * clears the session and opens the next screen, or opens FotaActivity for result. That activity's
 * result sets the fota flags through onActivityResult, and the next onStart acts on them. onStop
 * keeps waiting pages suspended but releases in-progress ones, so the flow restarts.
 */
package com.ua.dalvovex.hrm.ui.oobe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.htc.calypso.tutorial.TutorialLauncher;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.calypso.CalypsoLauncher;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.logging.Logger;
import com.ua.dalvovex.hrm.ui.ResourceIds;
import com.ua.dalvovex.hrm.ui.base.BaseActivity;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager.OobeListener;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager.OobeResult;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager.OobeState;
import com.ua.dalvovex.hrm.ui.oobe.pages.CompletedPage;
import com.ua.dalvovex.hrm.ui.oobe.pages.ConfirmPage;
import com.ua.dalvovex.hrm.ui.oobe.pages.ConnectedPage;
import com.ua.dalvovex.hrm.ui.oobe.pages.ConnectingPage;
import com.ua.dalvovex.hrm.ui.oobe.pages.ManualConnectPage;
import com.ua.dalvovex.hrm.ui.oobe.pages.NotCompletedPage;
import com.ua.dalvovex.hrm.ui.oobe.pages.SearchingPage;
import com.ua.dalvovex.hrm.ui.service.FotaService;
import com.ua.dalvovex.hrm.ui.settings.CHSettingsActivity;
import com.ua.dalvovex.hrm.ui.settings.FotaActivity;
import com.ua.dalvovex.hrm.ui.settings.update.UpdateSettings;
import com.ua.dalvovex.hrm.ui.util.SessionManager;
import com.ua.dalvovex.hrm.ui.util.StateCleaner;

public class OOBECHWizardActivity extends BaseActivity implements OobeListener {

    private static final String LOG_TAG = "OOBECHWizardActivity";
    private static final int DEFAULT_REQUEST_CODE = 10;
    
    private boolean startedFlag = false;
    private boolean is3in1 = false;
    private boolean fromSettings = true; // false when started from OOBE
    /**
     * The page on screen; null before the first onStart and after onStop releases an in-progress
     * page, in which case onStart rebuilds it.
     */
    private OobeFlowManager currentState;
    /**
     * Set only when the launch intent carries oobe_complete_intent; startUADashboard just logs
     * when it is null.
     */
    private Intent completeIntent;
    private Bundle oobeArgs;
    private Handler handler;
    private Intent skipAction;
    /**
     * Used only when no launch intent exists; parseIntent otherwise replaces it, falling back to
     * SETTINGS rather than this default.
     */
    private int entrance = CalypsoConstants.Entrance.POST_OOBE.getValue();

    private View rootView;
    
    /**
     * These three flags are set by onActivityResult for request 2, read by onStart and initState,
     * and cleared again at the end of every onStart branch.
     */
    private boolean fotaReturned = false;
    private boolean fotaIncomplete = false;
    private boolean fotaCancelled = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	setActionBarEnabled(true);
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.LayoutIds.main_ch_activity_oobe);        

        rootView = findViewById(ResourceIds.ViewIds.layoutRoot);

        handler = new Handler();

        parseIntent();
        
        applyTypeface();

        // A zero transition turns off the enter animation for the is3in1 launch.
        if (is3in1) {
            overridePendingTransition(0, 0);
        }
    }
    
    @Override
    public void finish() {
    	super.finish();
    }
    
    /**
     * Fills oobeArgs, which every page receives, with key_is_3in1, key_is_from_settings and, when
     * an intent exists, key_3in1_bda. Example: an intent without calypso_entrance falls back to
     * SETTINGS, so fromSettings is true; any other entrance value gives false.
     */
    private void parseIntent() {    	
        Intent intent = getIntent();
        oobeArgs  = new Bundle();
        
        if (intent == null) {
            Logger.info(LOG_TAG, "parseIntent , intent == null");
            this.is3in1 = false;
            oobeArgs.putBoolean("key_is_3in1", this.is3in1);
            this.fromSettings = true;
            oobeArgs.putBoolean("key_is_from_settings", this.fromSettings);
        } else {
            // from HealthBox
            this.is3in1 = intent.getBooleanExtra("is_healthbox", false);
            oobeArgs.putBoolean("key_is_3in1", this.is3in1);
            String bda = intent.getStringExtra("ch_bda");
            oobeArgs.putString("key_3in1_bda", bda);
            Logger.info(LOG_TAG, "parseIntent , is 3in1 = " + this.is3in1);
            entrance = intent.getIntExtra("calypso_entrance", CalypsoConstants.Entrance.SETTINGS.getValue());
            skipAction = (Intent) intent.getParcelableExtra("skip_action");

            if (entrance == CalypsoConstants.Entrance.SETTINGS.getValue()) {
                Logger.info(LOG_TAG, "parseIntent , entrance is settings");
                fromSettings = true;
            } else {
                Logger.info(LOG_TAG, "parseIntent , entrance is oobe");
                fromSettings = false;
            }
            oobeArgs.putBoolean("key_is_from_settings", fromSettings);
            
            if (intent.hasExtra("oobe_complete_intent")) {
                completeIntent = intent.getParcelableExtra("oobe_complete_intent");
                Logger.info(LOG_TAG, "parseIntent , has OOBE_COMPLETE_INTENT");
            } 
        }   
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Picks the first page: NotCompletedPage after an incomplete update, ManualConnectPage only
     * for a settings launch without is3in1, and SearchingPage otherwise. The first page gets true
     * as its last argument, while pages built on later transitions get false.
     */
    private void initState() {
    	if (fotaReturned && fotaIncomplete) {
            currentState = new NotCompletedPage(this, this, rootView, oobeArgs, false);
            updateButtons();
        } else {
	        if (is3in1) {
	            currentState = new SearchingPage(this, this, rootView, oobeArgs, getScreenWidth(), true);
	        } else if (fromSettings) {
	            currentState = new ManualConnectPage(this, this, rootView, oobeArgs, true);
	        } else {
	            currentState = new SearchingPage(this, this, rootView, oobeArgs, getScreenWidth(), true);
	        }
	        
	        updateButtons();
        }
    }
    
    private void applyTypeface() {
    	rightButton.setTypeface(FontProvider.getTypeface(this));
    }

    @Override
    public String getActionBarTitle() {
        return getString(ResourceIds.StringIds.ch_oobe_actionbar_title);
    }

    private void updateButtons() {
        updateLeftButton();
        updateRightButton();
    }

    /**
     * Left button works on ManualConnect, and on Searching only when not is3in1; in every other
     * state it is hidden and unclickable.
     */
    private void updateLeftButton() {
        if (currentState.getState() == OobeState.ManualConnect) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setClickable(true);
        } else if (currentState.getState() == OobeState.Searching && !is3in1) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setClickable(true);
        } else {
            leftButton.setVisibility(View.INVISIBLE);
            leftButton.setClickable(false);
        }
    }
    
    /**
     * Back is forwarded to the page only in ManualConnect, Connecting and Confirm, and in
     * Searching or Troubleshooting when not is3in1. super.onBackPressed is never called, so in
     * every other state back does nothing.
     */
    @Override 
    public void onBackPressed() {
    	if (currentState.getState() == OobeState.ManualConnect) {
    		if (currentState != null) {
    			currentState.handleBack();
    		}
        } else if (currentState.getState() == OobeState.Searching && !is3in1) {
        	if (currentState != null) {
    			currentState.handleBack();
    		}
        } else if (currentState.getState() == OobeState.Troubleshooting && !is3in1) {
        	if (currentState != null) {
    			currentState.handleBack();
    		}
        } else if((currentState.getState() == OobeState.Connecting)) {
        	if (currentState != null) {
    			currentState.handleBack();
    		}
        } else if (currentState.getState() == OobeState.Confirm) {
    		if (currentState != null) {
    			currentState.handleBack();
    		}
    	}
    }

    /**
     * The right button shows only while Searching with is3in1; a press reaches the page through
     * resumeFlow.
     */
    private void updateRightButton() {
        if (currentState.getState() == OobeState.Searching && is3in1) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setClickable(true);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
            rightButton.setClickable(false);
        }
    }

    /**
     * Forwards to the page's handleRightButton and does nothing while no page exists.
     */
    @Override
    protected void resumeFlow() {
        if (currentState != null) {
            currentState.handleRightButton();
        }
    }
    
    
    @Override
    public void onOobeStateChanged(final OobeState state) {
    	Logger.info(LOG_TAG, "onOOBEStateChanged , from " + currentState.getState().name() + " to " + state.name());
    	

    	// Pages and views are only touched on the UI thread; a call from another thread reposts
    	// itself, and the reposted call runs every check again.
    	if (Looper.myLooper() != Looper.getMainLooper()) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	onOobeStateChanged(state);
                }
            });
        } else {
        	
	    	// Changes that arrive after finish has begun are dropped, so no page is built for a
	    	// closing activity.
	    	if (isFinishing()) {
	    		return;
	    	}
	    	
	        // For is3in1, both end states hand over to CalypsoLauncher with skip_action and the
	        // entrance, then close without building an end page.
	        if (is3in1 && (state == OobeState.Completed || state == OobeState.NotCompleted)) {
	        	Logger.info(LOG_TAG, "onOOBEStateChanged , to 3in1 page");
	        	Bundle args = new Bundle();
	        	args.putParcelable("skip_action", skipAction);
	        	args.putInt("calypso_entrance", entrance);
	        	CalypsoLauncher.launch(this, CalypsoConstants.DeviceType.HEART_RATE, args);
	            finish();
	        } else {
				OobeFlowManager previousFlow = currentState;
				// A change to the current state is ignored, so repeated notifications do not
				// rebuild the page.
				if (state != currentState.getState()) {
					currentState.suspend();
					
		            // For a state with no case, such as None or Troubleshooting, currentState
		            // stays the old page, which was just suspended, and enter is called on it with
		            // its own state.
		            switch (state) {
		                case ManualConnect:
		                    currentState = new ManualConnectPage(this, this, rootView, oobeArgs, false);
		                    break;
		    
		                case Searching:
		                    currentState = new SearchingPage(this, this, rootView, oobeArgs, getScreenWidth(), false);
		                    break;
		    
		                case Connecting:
		                	currentState = new ConnectingPage(this,this,rootView,oobeArgs,false);
		                    break;
		                case Confirm:
		                	currentState = new ConfirmPage(this,this, rootView, oobeArgs,false);
		                	break;
		                case Connected:
		                    currentState = new ConnectedPage(this, this, rootView, oobeArgs, false);	                   
		                    break;
		                case Completed:
		            	    currentState = new CompletedPage(this, this, this.rootView, oobeArgs, false);   
		    	        	break;
		                case NotCompleted:
		                	currentState = new NotCompletedPage(this, this, rootView, oobeArgs, false);                	
		                    break;
		                default:
		                    break;
		            }
		            
		            // The state being left is taken from previousFlow, because currentState
		            // already points to the new page.
		            currentState.enter(previousFlow.getState());
		            
		            updateButtons();
				}
	        }
          }

    }
   
    @Override
    public void onOobeFinished(OobeResult result) {
       	Logger.info(LOG_TAG, "onOOBEFinished , " + result.name());
	    
	    // The device is saved before the session is cleared, since clearing comes next; the
	    // activity stays open to receive the FotaActivity result.
	    if (result == OobeResult.Start_Updater_FOTA) {
	    	UpdateSettings.saveDevice(SessionManager.getInstance().getDevice());
	    	SessionManager.getInstance().clear();
	    	startUpdaterFota();
	    } else {
	    	SessionManager.getInstance().clear();
	
	        switch (result) {
	        case Start_UA_Dashboard:
	            startUADashboard();
	            break;
	        case Start_Device_Picker:
	            startDevicePicker();
	            break;
	        case Start_Home_Settings:
	            startHomeSettings();
	            break;
	        case Start_HRM_Tutorial:
	            startHrmTutorial();
	            break;
	        default:
	            break;
	        }
	
	        // Every other result closes the activity, including results with no launch case, such
	        // as Finish_OOBE.
	        finish();
	    }
	}

    /**
     * A failed start is logged and swallowed, so a missing target does not crash the flow.
     */
    @Override
    public void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Start activity failed!!", e);
        }
    }
    
    @Override
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Start activity for result failed!!", e);
        }
    }

    private void startUADashboard() {
        if (completeIntent == null) {
            Logger.info(LOG_TAG, "startUADashboard , intent == null");
        } else {
            try {
                this.startActivity(completeIntent);
            } catch (Exception e) {
                Logger.error(LOG_TAG, "startUADashboard , exception = ", e);
            }
        }
    }

    private void startDevicePicker() {
        // An implicit action intent; if nothing handles it, startActivity throws, and the
        // exception is logged.
        Intent intent = new Intent("com.htc.action.calypso.device.picker");

        try {
            this.startActivity(intent);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "startDevicePicker , exception = ", e);
        }
    }

    private void startHomeSettings() {
        Intent intent = new Intent(this, CHSettingsActivity.class);

        try {
            this.startActivity(intent);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "startHomeSettings , exception = ", e);
        }
    }

    private void startHrmTutorial() {
        TutorialLauncher.launch(this, true);
    }

    private void startUpdaterFota() {
       	Intent intent = new Intent(getApplicationContext(), FotaActivity.class);
       	
       	 try {
             // Request code 2 is the one that onActivityResult turns into the fota flags.
             this.startActivityForResult(intent, 2);
         } catch (Exception e) {
             Logger.error(LOG_TAG, "startUpdaterFotaActivity , exception = ", e);
         }
    } 
	
    /**
     * Has three branches: an update service that is still running, a cancelled update, and the
     * normal start or resume. Example: FotaActivity returns 3, so fotaCancelled is set; a settings
     * launch then finishes with Finish_OOBE, and any other launch goes to Start_UA_Dashboard.
     */
    @Override
    protected void onStart() {

        super.onStart();
        
        FotaService fotaService = FotaService.getInstance();
        
        // While the service runs, returning from FotaActivity closes this activity; otherwise
        // FotaActivity is reopened.
        if (fotaService != null && fotaService.getState() != FotaService.ServiceState.NOT_RUNNING) {
        	if (fotaReturned) {
        		finish();
        	} else {
        		startUpdaterFota();
        	}
        	
        	fotaReturned = false;
            fotaIncomplete = false;
            fotaCancelled = false;
        } else if (fotaReturned && fotaCancelled) {
        	if (fromSettings) {
                this.onOobeFinished(OobeResult.Finish_OOBE);
            } else {
            	this.onOobeFinished(OobeResult.Start_UA_Dashboard);
            }
        	
        	fotaReturned = false;
            fotaIncomplete = false;
            fotaCancelled = false;
        } else {
        	
        	// Runs only on the normal branch, before the flow is rebuilt or resumed.
        	UpdateSettings.reset();
        	
            // The flow is rebuilt on the first start, after onStop released the page, or after an
            // incomplete update; an existing page is released first, and enter gets None because
            // nothing came before it.
            if (currentState == null || (fotaReturned && fotaIncomplete)) {
                Logger.info(LOG_TAG, "onStart , mCurrentState == null");
                if (currentState != null) {
                    currentState.release();
                }
                initState();
                currentState.enter(OobeState.None);
            } else {
                Logger.info(LOG_TAG, "onStart , resume current state " + currentState.getState().name());
                // Pairs with the suspend in onStop for pages that are kept across a stop.
                currentState.resume();
            }
            
            fotaReturned = false;
            fotaIncomplete = false;
            fotaCancelled = false;
        }
        

    }

    @Override
    protected void onStop() {
        super.onStop();        

        if (currentState != null) {
            Logger.info(LOG_TAG, "onStop , current state = " + currentState.getState().name());

            // Waiting pages are only suspended and resumed on the next onStart. In-progress pages
            // are released along with shared state, and currentState becomes null, so onStart
            // restarts from initState.
            switch (currentState.getState()) {
                case ManualConnect:
                case Connected:
                case Completed:
                case NotCompleted:
                    Logger.info(LOG_TAG, "onStop , suspend current state");
                    currentState.suspend();
                    break;
                case Searching:
                case Connecting:
                case Confirm:
                case None:
                case Troubleshooting:
                    Logger.info(LOG_TAG, "onStop , set current state to null, then restart oobe flow");
                	StateCleaner.getInstance().cleanUp();
                	SessionManager.getInstance().clear();
                    currentState.release();
                    currentState = null;
                    break;
                default:
                    break;                 
            }
        }
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
                
        // Clears the shared singletons even when onStop kept a suspended page.
        StateCleaner.getInstance().cleanUp();
        SessionManager.getInstance().clear();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// 1001 goes to the current page, unless onStop released it (onStart then rebuilds the flow).
    	// 2 is the FotaActivity result: result 2 marks it incomplete, 3 marks it cancelled. Any other
    	// result only sets fotaReturned.
    	switch (requestCode) {
            case 1001:
            	Logger.info(LOG_TAG, "[onActivityResult] REQUEST_PERMISSION");
            	if (currentState != null) {
            		currentState.onActivityResult(requestCode, resultCode, data);
            	}
            	
            	break;
            	
            case 2:
            	Logger.info(LOG_TAG, "[onActivityResult] REQUEST_CODE_FOTA_ACTIVITY");
            	fotaReturned = true;
            	
            	if (resultCode == 2) {
            		Logger.info(LOG_TAG, "[onActivityResult] REQUEST_CODE_FOTA_ACTIVITY, RESULT_CODE_UPDATER_FOTA_NOT_COMPLETE");
            		fotaIncomplete = true;
            		fotaCancelled = false;
            	} else if (resultCode == 3) {
            		Logger.info(LOG_TAG, "[onActivityResult] REQUEST_CODE_FOTA_ACTIVITY, RESULT_CODE_UPDATER_FOTA_CANCEL");
            		fotaIncomplete = false;
            		fotaCancelled = true;
            	}
            	           	
            	break;
            default:
                break;
        }
    
    }

    /**
     * Width in pixels of the default display, which every SearchingPage receives.
     */
    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }
}
