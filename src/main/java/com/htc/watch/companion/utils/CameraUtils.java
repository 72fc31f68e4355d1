package com.htc.watch.companion.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Brings the phone's camera to the front when the band asks for it (the band's remote shutter).
 */
public class CameraUtils {

    private final Context mContext;

    public CameraUtils(Context context) {
        mContext = context;
    }

    public void showCameraPreview() {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }
}
