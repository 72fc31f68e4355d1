/*
 * Carries out camera requests from the watch, picking the action from the message's "type" field.
 * An open request acquires a screen wake lock and posts a runnable that shows the camera preview
 * through CameraUtils. Close, take, drop and save requests each send one broadcast intent. Other
 * types are ignored, and a message without "type" is only logged.
 */
package com.htc.watch.companion.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import com.htc.logging.Logger;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.utils.CameraUtils;
import com.htc.watch.companion.utils.ConnectionUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraCompanion extends CompanionBase {
    private String TAG = "CameraCompanion";
    private PowerManager _powerManager;
    /**
     * Created with the looper of the thread that constructs this object; the open runnable runs
     * there.
     */
    private Handler mHandler = new Handler();
    private Runnable _run = null;
    private CameraUtils _cameraUtils;
    public CameraCompanion(CommonDispatcher dispatcher,ConnectionUtils conn)
    {
        super(dispatcher,conn);

        _appName = "camera";
        _appKeyName = "com.htc.camera";
        _appRespPkgName = "com.htc.camera";
        _cameraUtils = new CameraUtils(_ctx);
    }
    @Override
    public void onJSONReceived(JSONObject msg, HashMap<String, byte[]> bitmapMap) {
        try {
            String type = msg.getString("type");
            Logger.d(TAG, "camera action type:" + type);
            // One Intent serves every broadcast branch; only its action is set.
            Intent intent = new Intent();
            if(type.equals("req.open_camera")) {
                _powerManager = (PowerManager)_ctx.getSystemService(Context.POWER_SERVICE);
                // Brightens the screen and wakes the device on acquire; ON_AFTER_RELEASE keeps the
                // screen on briefly after the release below.
                final PowerManager.WakeLock wakeLock = _powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.ON_AFTER_RELEASE, TAG);
                // Acquired without a timeout, so the lock stays held until the runnable releases
                // it.
                wakeLock.acquire();
                // _run is overwritten by each open request; each runnable holds its own wake lock.
                _run = new Runnable() {
                    
                    @Override
                    public void run() {
                        // The preview is shown while the lock is still held, and the lock is
                        // released only after that.
                        if(wakeLock.isHeld()){
                            Logger.d(TAG, "wakelock isHeld");
                            _cameraUtils.showCameraPreview();
                            wakeLock.release();
                        }else{
                            // Reposts this same runnable, which keeps checking the lock
                            // acquired by its own open request.
                            mHandler.postDelayed(this, 500);
                        }
                    }
                };
                // Posted rather than run directly, so the preview is shown on the handler's
                // thread.
                mHandler.post(_run);
            }
            else if(type.equals("req.close_camera")) {
                intent.setAction("com.htc.camera.intent.action.CLOSE_CAMERA");
                _ctx.sendBroadcast(intent);
            }
            else if(type.equals("req.take_picture")) {
                intent.setAction("android.intent.action.CAMERA_BUTTON");
                _ctx.sendBroadcast(intent);
            }
            else if(type.equals("req.drop_picture")) {
                intent.setAction("com.htc.camera.intent.action.DROP_TAKEN_MEDIA");
                _ctx.sendBroadcast(intent);
            }
            else if(type.equals("req.save_picture")) {
                intent.setAction("com.htc.camera.intent.action.ACCEPT_TAKEN_MEDIA");
                _ctx.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            // A missing "type" ends up here: the error is logged and no action is taken.
            Logger.e(TAG, "", e);
        }
    }

}
