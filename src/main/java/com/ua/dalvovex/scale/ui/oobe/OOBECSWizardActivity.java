/*
 * Hosts the setup wizard: one OobeState object at a time runs the current step, and states call
 * back through OobeWizardView to switch steps, start other screens or end the flow. Intent extras
 * set the flow flags and pick the first state, and every state is built on one shared
 * OobeStateContext. Activity lifecycle, window focus, back, skip and activity results are
 * forwarded to the current state, and the skip and right-side buttons are recomputed after each
 * step change. Ending the flow releases the session and, unless the next screen is home settings,
 * clears and disconnects the device.
 */
package com.ua.dalvovex.scale.ui.oobe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.htc.logging.Logger;
import com.htc.calypso.tutorial.TutorialLauncher;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.calypso.CalypsoLauncher;
import com.htc.lib1.cc.calypso.FontProvider;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.base.BaseActivity;
import com.ua.dalvovex.scale.ui.oobe.state.ConfirmState;
import com.ua.dalvovex.scale.ui.oobe.state.CompletedState;
import com.ua.dalvovex.scale.ui.oobe.state.ConnectWifiState;
import com.ua.dalvovex.scale.ui.oobe.state.ConnectedState;
import com.ua.dalvovex.scale.ui.oobe.state.ConnectingState;
import com.ua.dalvovex.scale.ui.oobe.state.HeightWeightState;
import com.ua.dalvovex.scale.ui.oobe.state.ManualConnectState;
import com.ua.dalvovex.scale.ui.oobe.state.MeasureBodyFatState;
import com.ua.dalvovex.scale.ui.oobe.state.NotCompletedState;
import com.ua.dalvovex.scale.ui.oobe.state.OobeState;
import com.ua.dalvovex.scale.ui.oobe.state.OobeStateContext;
import com.ua.dalvovex.scale.ui.oobe.state.OobeStep;
import com.ua.dalvovex.scale.ui.oobe.state.SearchingState;
import com.ua.dalvovex.scale.ui.oobe.state.WifiNotSetupState;
import com.ua.dalvovex.scale.ui.settings.CSSettingsActivity;
import com.ua.dalvovex.scale.ui.util.AppLifecycle;
import com.ua.dalvovex.scale.ui.util.DeviceManager2;
import com.ua.dalvovex.scale.ui.util.SessionManager;
import com.ua.dalnelia.Device;

public class OOBECSWizardActivity extends BaseActivity
    implements OobeWizardView, DeviceManager2.DeviceListener {

  private static final int RETRY_LIMIT = 10;
  
  /**
   * Replaced only by getUpperTitle and onStepChanged; onStop sets it to null on the Searching
   * step, after which onStart builds a fresh one.
   */
  private OobeState currentState;
  private String bluetoothAddress;
  private String deviceAddress;
  
  /**
   * Flow flags read from the intent in initActionBar and copied into the state context as plain
   * values, so changing them later does not reach states already built.
   */
  private boolean threeInOneFlow = false;
  private int entrance = CalypsoConstants.Entrance.POST_OOBE.getValue();
  /**
   * Stays true only when there is no start intent; with an intent it is true only for the settings
   * entrance.
   */
  private boolean fromSettings = true;
  private boolean quickFlow = false;
  private Intent oobeCompleteIntent = null;
  private Intent skipAction = null;
  private OobeStateContext stateContext;
  private Handler handler;
  /**
   * Becomes true at the first window focus gain; until then onStart skips resuming the state and
   * onStop skips suspending it.
   */
  private boolean resumed = false;
  /**
   * Remembers the finishing action so releaseSession, including the call from onDestroy, can
   * decide whether the device connection survives; the initial Finish_OOBE value leads to a
   * disconnect.
   */
  private OobeAction pendingAction = OobeAction.Finish_OOBE;
  private OobeCallback callback;
 
  /**
   * Disconnects the device whenever the app goes to the background; registered in onCreate and
   * removed in onDestroy.
   */
  private AppLifecycle.AppLifecycleListener appLifecycleListener = new AppLifecycle.AppLifecycleListener() {
    
    @Override
    public void onAppInBackground() {
      Logger.info(logTag, "[onAppInBackground] Disconnect CS.");
      DeviceManager2.getInstance().disconnect();
    }
  };
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    logTag = OOBECSWizardActivity.class.getSimpleName();
    Logger.info(logTag, "[onCreate]");
    setOobeMode(true);
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.main_cs_oobe_activity);
    // Order matters: initActionBar fills the flags, and getUpperTitle then builds the context and
    // first state from them and updates skipButton and backupImage for that state.
    initActionBar();
    handler  = new Handler(Looper.getMainLooper());
    AppLifecycle.addListener(appLifecycleListener);
    getUpperTitle();
    applyTheme();
    if(threeInOneFlow) {
      overridePendingTransition(0, 0);
    }
  }
  
  private void initActionBar() {
    // Parse intent
    Intent intent = getIntent();
    if (intent != null) {
      threeInOneFlow = intent.getBooleanExtra("is_healthbox", false);
      bluetoothAddress = intent.getStringExtra("cs_bda");
      if (intent.hasExtra("oobe_complete_intent")) {
        oobeCompleteIntent = intent.getParcelableExtra("oobe_complete_intent");
      }
      if (intent.hasExtra("calypso_entrance")) {
        entrance = intent.getIntExtra("calypso_entrance", CalypsoConstants.Entrance.POST_OOBE.getValue());
      }
      if (entrance == CalypsoConstants.Entrance.SETTINGS.getValue()) {
        Logger.info(logTag, "parseIntent , entrance is settings");
        fromSettings = true;
      } else {
        Logger.info(logTag, "parseIntent , entrance is oobe");
        fromSettings = false;
      }
      
      skipAction = intent.getParcelableExtra("skip_action");
      quickFlow = intent.getBooleanExtra("extra_quick_oobe_flow", false);
      // Quick flow needs a device already known to DeviceManager2; with none it falls back to the
      // normal flow and deviceAddress stays null.
      if (quickFlow) {
        Device currentDevice = DeviceManager2.getInstance().getDevice();
        if (currentDevice == null) {
          quickFlow = false;
        } else {
          deviceAddress = currentDevice.getAddress();
        }
      }
      Logger.info(logTag, "[parseIntent] mIs3in1 = " + threeInOneFlow+", mQuickFlow = " + quickFlow);
    }
  }
  
  /**
   * Builds the shared OobeStateContext and chooses the first state: quick flow starts at
   * ConnectingState, the settings entrance without threeInOneFlow at ManualConnectState, anything
   * else at SearchingState. For example entrance SETTINGS, is_healthbox false and no quick flow
   * gives ManualConnectState.
   */
  private void getUpperTitle() {
     callback = new OobeCallback(this);
     stateContext = new OobeStateContext();
     stateContext.activity = this;
     stateContext.wizardView = this;
     stateContext.handler = handler;
     stateContext.threeInOneFlow = threeInOneFlow;
     stateContext.fromSettings = fromSettings;
     stateContext.bluetoothAddress = bluetoothAddress;
     stateContext.callback = callback;
     stateContext.active = true;
     stateContext.entrance = entrance;
     stateContext.flowType = 1;
     stateContext.quickFlow = quickFlow;
     stateContext.deviceAddress = deviceAddress;
     if(quickFlow) {
       currentState = new ConnectingState(stateContext);
     } else if (fromSettings && !threeInOneFlow) {
       //skip searching page when invoked from settings.
       currentState = new ManualConnectState(stateContext);
     } else {
       currentState = new SearchingState(stateContext);
     }
     // The buttons read currentState's step, so they are refreshed only once the state exists.
     installTextViewFactory();
  }
  
  private void applyTheme() {
      skipButton.setTypeface(FontProvider.getButtonTypeface(this));
  }

  @Override
  protected void onStart() {
    Logger.info(logTag, "[onStart]");
    super.onStart();
    // The device listener is registered only between onStart and onStop.
    DeviceManager2.getInstance().addListener(this);
    // A null state means onStop tore down a Searching step; the flow is rebuilt from the start,
    // and resumed is cleared so the next focus gain handles the new state in onWindowFocusChanged.
    if(currentState == null) {
      resumed = false;
      getUpperTitle();
      applyTheme();
    }
    // Later starts, after the first focus gain, just resume the existing state.
    if(resumed) {
      currentState.resume();
    }
  }

  @Override
  protected void onStop() {
    Logger.info(logTag, "[onStop]");
    super.onStop();
    DeviceManager2.getInstance().removeListener(this);
    if(currentState != null) {
      Logger.info(logTag, "onStop , current state = " + currentState.getStep().name());
      switch(currentState.getStep()) {
      // A Searching step is torn down rather than suspended: the session is released and the state
      // stopped and dropped, so returning starts a new search instead of continuing the old one.
      case Searching:
        Logger.info(logTag, "onStop , set current state to null, then restart oobe flow");
        releaseSession();
        currentState.stop();
        currentState = null;
        break;
      // Every other step is suspended, but only if it had been resumed, and continues on the next
      // onStart.
      default:
        Logger.info(logTag, "onStop , suspend current state");
        if(resumed) {
          currentState.suspend();
        }
      }
    }
  }

  @Override  
  protected void onDestroy() {
    Logger.info(logTag, "[onDestroy] finish OOBE");
    super.onDestroy();
    AppLifecycle.removeListener(appLifecycleListener);
    // Releases again on destruction; pendingAction still decides whether the device is kept.
    releaseSession();
  }
  
  @Override
  public String getActionBarTitle() {
     return getString(R.string.cs_oobe_actionbar_title);
  }

  @Override  
  public void onWindowFocusChanged(final boolean hasFocus) {
    Logger.info(logTag, "[onWindowFocusChanged] hasFocus = " + hasFocus);
    super.onWindowFocusChanged(hasFocus);
    // Only the first focus gain after creation or after a rebuild in onStart gets here.
    if(hasFocus && !resumed) {
      resumed = true;
      // Posting with a short delay runs this after the focus callback has returned. Only the
      // Manual_Connect, Searching and Connecting steps are reset and resumed here; any other step
      // is left as it is.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
         if(currentState.getStep() == OobeStep.Manual_Connect 
            || currentState.getStep() == OobeStep.Searching
            || currentState.getStep() == OobeStep.Connecting)
         {
            currentState.reset();
            currentState.resume();
          }
        }        
      }, 10L);   
    }
  }

  private void installTextViewFactory() {
     updateRightButton();
     updateLeftButton();
  }

  /**
   * The right-side image is hidden and unclickable when threeInOneFlow is set, and otherwise
   * offered only on the Searching, Manual_Connect and TroubleShooting steps.
   */
  private void updateRightButton() {
    if(threeInOneFlow) {
      backupImage.setVisibility(View.INVISIBLE);
      backupImage.setClickable(false);
    } else {
      switch(currentState.getStep()) {
        case Searching:
        case Manual_Connect:
        case TroubleShooting:
          backupImage.setVisibility(View.VISIBLE);
          backupImage.setClickable(true);
          break;
        default:
          backupImage.setVisibility(View.INVISIBLE);
          backupImage.setClickable(false);
      }
    }
  }
  
  /**
   * With threeInOneFlow the skip button shows on Searching, TroubleShooting and Connect_Wifi;
   * otherwise only on Connect_Wifi. For example Searching without threeInOneFlow leaves it hidden.
   */
  private void updateLeftButton() {
    if(threeInOneFlow) {
      switch(currentState.getStep()) {
        case Searching:
        case TroubleShooting:
        case Connect_Wifi:
          skipButton.setVisibility(View.VISIBLE);
          skipButton.setClickable(true);
          break;
        default:
          skipButton.setVisibility(View.INVISIBLE);
          skipButton.setClickable(false);
      }
    } else {
      if(currentState.getStep() == OobeStep.Connect_Wifi) {
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setClickable(true);
      } else {
        skipButton.setVisibility(View.INVISIBLE);
        skipButton.setClickable(false);
      }
    }
  }

  @Override
  protected void onSkip() {
    currentState.skip();
  }
  
  @Override
  protected void onBackButtonClicked() {
    // The state's handleBack decides whether the wizard may close; a false result keeps the
    // activity open.
    if (currentState.handleBack()) {
      finish();
    }
  }
  
  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void onBackPressed() {
    if (currentState.handleBack()) {
      super.onBackPressed();
    }
  }

  @Override
  public void onStepChanged(OobeStep newStep) {
    
    // Once the activity is finishing, no new state is built; only the session is released.
    if( isFinishing()){
      releaseSession();
      
    }else{
      OobeStep currentStep = currentState.getStep();
      // Requests for the current step are ignored. Otherwise the old state is suspended and the
      // shared context's active flag is cleared before the next state is created on that same
      // context.
      if (newStep != currentStep) {
        currentState.suspend();
        stateContext.active = false;
  
        switch (newStep) {
          case Searching:
            currentState = new SearchingState(stateContext);
            break;
          case Manual_Connect:
            currentState = new ManualConnectState(stateContext);
            break;
          case Connect_Wifi:
            currentState = new ConnectWifiState(stateContext);
            break;
          case Connecting:
            currentState = new ConnectingState(stateContext);
            break;
          case Confirm:
            currentState = new ConfirmState(stateContext);
            break;
          case Connected:
            currentState = new ConnectedState(stateContext);
            break;
          case Wifi_Not_Setup:
            currentState = new WifiNotSetupState(stateContext);
            break;
          case Completed:
            currentState = new CompletedState(stateContext);
            break;
          case Not_Completed:
            currentState = new NotCompletedState(stateContext);
            break;
          case Measure_Body_Fat:
            currentState = new MeasureBodyFatState(stateContext);
            break;
          case Height_Weight:
            currentState = new HeightWeightState(stateContext);
            break;
          default:
            break;
        }
        
        // The new state learns which step it came from, is resumed, and the buttons are recomputed
        // for its step.
        currentState.setPreviousStep(currentStep);
        currentState.resume();
        installTextViewFactory();
      }
    }
  }

  @Override
  public void onOobeFinished(OobeAction action) {
    Logger.info(logTag, "[onOOBEFinished] action = " + action.toString());
    pendingAction = action;
    releaseSession();

    switch(action) {
    case Start_UA_Dashboard:
      startUaDashboard();
      break;
    case Start_Device_Picker:
      startDevicePicker();
      break;
    case Start_Home_Settings:
      startHomeSettings();
      break;
    case Start_Scale_Tutorial:
      startScaleTutorial();
      break;
    // Launches the next device setup only when threeInOneFlow is set, passing on the original skip
    // action and entrance; otherwise the wizard just finishes.
    case Continue_3in1_flow:
      if(threeInOneFlow) {
        Bundle startRequestBundle = new Bundle();
        startRequestBundle.putParcelable("skip_action", skipAction);
        startRequestBundle.putInt("calypso_entrance", entrance);
        CalypsoLauncher.launch(this, CalypsoConstants.DeviceType.SCALE, startRequestBundle);
      }
      break;
    default:
      break;
    }
    finish();
  }

  @Override
  public void startActivitySafely(Intent intent) {
    if (!tryStartActivity(intent)) {
      Logger.error(logTag, "[doStartActivity] Failed!!");
    }
  }

  @Override
  public void startActivityForResultSafely(Intent intent, int requestCode) {
    if (!tryStartActivityForResult(intent, requestCode)) {
      Logger.error(logTag, "[doStartActivityForResult] Failed!!");
    }
  }

  @Override
  public void refreshViews() {
     installTextViewFactory();
  }

  @Override
  public void getMultiplyColor() {
     if(titleImage != null) {
         titleImage.setBackground(getResources().getDrawable(R.drawable.ch_logotype));
     }
  }

  @Override
  public void setKeepScreenOn(boolean on) {
    if (on) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  private void startUaDashboard() {
    // Without an oobe_complete_intent extra in the start intent, this action starts nothing.
    if (oobeCompleteIntent != null) {
      if (!tryStartActivity(oobeCompleteIntent)) {
        Logger.error(logTag, "[startUADashboard] Failed!!");
      } 
    }
  }

  private void startDevicePicker() {
    if (!tryStartActivity(new Intent("com.htc.action.calypso.device.picker"))) {
      Logger.error(logTag, "[startDevicePicker] Failed!!");
    } 
  }

  private void startHomeSettings() {
    if (!tryStartActivity(new Intent(this, CSSettingsActivity.class))) {
      Logger.error(logTag,"[startHomeSettings] Failed!!");
    }
    
  }

  private void startScaleTutorial() {
    TutorialLauncher.launch(this, true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    currentState.onActivityResult(requestCode, resultCode, data);
  }
  
  /**
   * Always releases the session; the device is cleared and disconnected unless the stored action
   * is Start_Home_Settings. After onOobeFinished(Start_Home_Settings), both that call and the
   * later one from onDestroy keep the device.
   */
  private void releaseSession(){
    SessionManager.getInstance().release();
    if(pendingAction != OobeAction.Start_Home_Settings) {
      DeviceManager2.getInstance().setDevice((Device)null);
      DeviceManager2.getInstance().disconnect();
    }
  }

  @Override
  public void onResumeState() {
      currentState.handleResume();
  }

  @Override
  public void onPauseState() {
      currentState.handlePause();

  }

  @Override
  public void onDestroyState() {
      currentState.handleDestroy();
  }
}
